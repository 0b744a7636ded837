package app.topics;

import d.d.e.b0.b_2;

/**
 * One question and answer in Hindi and English, with an image per language; the field names are
 * the JSON keys.
 */
public class Topic {
    @b_2("id")
    public Integer id;

    @b_2("qu_hin")
    public String questionHindi;

    @b_2("ans_hin")
    public String answerHindi;

    @b_2("qu_eng")
    public String questionEnglish;

    @b_2("ans_eng")
    public String answerEnglish;

    @b_2("img_hin")
    public String imageHindi;

    @b_2("img_eng")
    public String imageEnglish;
}
