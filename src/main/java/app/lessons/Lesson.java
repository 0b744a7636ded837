package app.lessons;

public class Lesson {
    /**
     * These JSON field names must match the server's keys.
     */
    @d.d.e.b0.b_2("id")
    public Integer lessonId;
    @d.d.e.b0.b_2("name_hin")
    public String nameHindi;
    @d.d.e.b0.b_2("name_eng")
    public String nameEnglish;
}
