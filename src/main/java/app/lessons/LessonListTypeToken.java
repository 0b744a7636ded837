package app.lessons;

import com.norlano.immunization.lessons.LessonsListActivity;

import d.d.e.d0.a;

import java.util.List;

/**
 * Carries the generic type List<Lesson> for parsing the JSON list.
 */
public class LessonListTypeToken extends a<List<Lesson>> {
    public final LessonsListActivity activity;

    public LessonListTypeToken(LessonsListActivity activity) {
        this.activity = activity;
    }
}
