/*
 * Gson model of one topic, holding a bilingual question, answer and image URL that @SerializedName
 * maps from JSON keys such as qu_hin and img_eng.
 */
package app.topics;

import com.google.gson.annotations.SerializedName;

public class Topic {
    @SerializedName("id")
    public Integer id;

    @SerializedName("qu_hin")
    public String questionHindi;

    @SerializedName("ans_hin")
    public String answerHindi;

    @SerializedName("qu_eng")
    public String questionEnglish;

    @SerializedName("ans_eng")
    public String answerEnglish;

    @SerializedName("img_hin")
    public String imageHindi;

    @SerializedName("img_eng")
    public String imageEnglish;
}
