/*
 * TypeToken subclass whose superclass type argument lets Gson recover List<Lesson> at runtime; it
 * also keeps a LessonsListActivity reference.
 */
package app.lessons;

import com.norlano.immunization.lessons.LessonsListActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LessonListTypeToken extends TypeToken<List<Lesson>> {
    public final LessonsListActivity activity;

    public LessonListTypeToken(LessonsListActivity activity) {
        this.activity = activity;
    }
}
