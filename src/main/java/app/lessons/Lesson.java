/*
 * Gson model for one lesson, mapping the JSON keys id, name_hin and name_eng onto its three
 * fields.
 */
package app.lessons;

import com.google.gson.annotations.SerializedName;

public class Lesson {
    @SerializedName("id")
    public Integer lessonId;
    @SerializedName("name_hin")
    public String nameHindi;
    @SerializedName("name_eng")
    public String nameEnglish;
}
