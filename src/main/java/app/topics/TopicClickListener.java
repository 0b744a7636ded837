/*
 * Opens TopicsActivity for a tapped list row. It passes the topic id as "serialno", the row
 * position and the adapter's lessonId as intent extras. TopicsAdapter binds one instance to each
 * row.
 */
package app.topics;

import android.content.Intent;
import android.view.View;

import com.norlano.immunization.topics.TopicsActivity;

public class TopicClickListener implements View.OnClickListener {
    public final TopicsAdapter adapter;
    public final Topic topic;
    public final int position;
    public TopicClickListener(TopicsAdapter adapter, Topic topic, int position){
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Unboxing topic.id requires the id to be present in the loaded data.
        int id = topic.id;
        Intent intent = new Intent(adapter.context, TopicsActivity.class);
        intent.putExtra("serialno", id);
        intent.putExtra("position", position);
        intent.putExtra("lessonid", adapter.lessonId);
        adapter.context.startActivity(intent);
    }
}
