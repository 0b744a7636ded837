/*
 * Feeds a RecyclerView from a list of Lesson objects, one row per lesson with two names. The name
 * matching the stored language preference goes in the main text view and the other goes in the
 * second. A tap on a row goes through LessonClickListener back to openTopic, which starts
 * TopicslistActivity with the lesson's id and both names as extras. The AppHelper is built in
 * onCreateViewHolder, so onBindViewHolder depends on a holder having been created first.
 */
package app.lessons;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.AppHelper;

import com.norlano.immunization.R;
import com.norlano.immunization.topics.TopicslistActivity;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> {
    public Context context;
    public List<Lesson> lessons;
    public AppHelper localeHelper;

    public LessonAdapter(Context context, List<Lesson> lessonList) {
        this.context = context;
        this.lessons = lessonList;
    }

    @NonNull
    @Override
    public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A fresh AppHelper is built for every holder created, and its constructor also reapplies
        // the stored night mode; binding reads the language through it.
        localeHelper = new AppHelper(context);
        View view = LayoutInflater.from(context).inflate(R.layout.single_lesson,parent,false);
        return new LessonViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);

        // Only the exact code en puts the English name first; any other stored value, such as hi,
        // shows the Hindi name first.
        if (localeHelper.getLanguage() != null && localeHelper.getLanguage().equals("en")){
            holder.textview.setText(lesson.nameEnglish);
            holder.textEview.setText(lesson.nameHindi);
        }
        else {
            holder.textview.setText(lesson.nameHindi);
            holder.textEview.setText(lesson.nameEnglish);
        }
        // A new listener is made on each bind and captures this row's Lesson, so a recycled view
        // opens the lesson it currently shows.
        holder.relativeLayout.setOnClickListener(new LessonClickListener(this, lesson));
    }

    void openTopic(int lessonid, String namehin, String nameeng) {
        Intent topicIntent = new Intent(context, TopicslistActivity.class);
        topicIntent.putExtra("lessonid", lessonid);
        topicIntent.putExtra("namehin", namehin);
        topicIntent.putExtra("nameeng", nameeng);
        context.startActivity(topicIntent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return lessons == null ? 0 : lessons.size();
    }
    public class LessonViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout;
        public TextView textview;
        public TextView textEview;
        public LessonViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.lesson);
            textview = itemView.findViewById(R.id.lessonname);
            textEview = itemView.findViewById(R.id.lessonnameeng);
        }
    }

}
