/*
 * Click handler bound to one Lesson that passes its id and both names to the adapter's openTopic.
 */
package app.lessons;

import android.view.View;

public class LessonClickListener implements View.OnClickListener {
    public final LessonAdapter adapter;
    public final Lesson lesson;

    public LessonClickListener(LessonAdapter adapter, Lesson lesson) {
        this.adapter = adapter;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View view) {
        // lessonId is an Integer unboxed to int here, so a lesson parsed without an id throws
        // NullPointerException on click.
        adapter.openTopic(this.lesson.lessonId, this.lesson.nameHindi, this.lesson.nameEnglish);
    }
}
