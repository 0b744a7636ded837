/*
 * RecyclerView adapter that lists topics as rows, each showing the question and, when it is
 * non-empty, the HTML-rendered answer. Rows are in English when language is "en" and in Hindi
 * otherwise. Unlike QuizPagerAdapter, the language is fixed at construction. translator is created
 * in onCreateViewHolder and used in onBindViewHolder, so binding relies on a holder having been
 * created first. Tapping a row's container opens the detail screen through TopicClickListener.
 */
package app.topics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlano.immunization.R;

import app.locale.AppHelper;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter {
    public String language;
    public Context context;
    public List<Topic> topics;
    public AppHelper translator;
    public int lessonId;
    /**
     * lessonId is unboxed into an int, so a null lesson id throws here.
     */
    public TopicsAdapter(Context context, List<Topic> topics, Integer lessonId, String language) {
        this.context = context;
        this.topics = topics;
        this.language = language;
        this.lessonId = lessonId;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new AppHelper is created on every holder creation, replacing the previous one.
        translator = new AppHelper(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.single_list, parent, false);

        // No listener is passed here. The click handler is attached per bind instead, because it
        // needs the bound topic and position.
        TopicViewHolder holder =  new TopicViewHolder(view,null);

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;

        Topic topic = topics.get(position);

        if (language.equals("en")){
            topicViewHolder.topicText.setText(topic.questionEnglish);

            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it showed before.
            if (!topic.answerEnglish.equals("")) {
                topicViewHolder.answerText.setVisibility(View.VISIBLE);
                topicViewHolder.answerText.setText(translator.toHtml(topic.answerEnglish));
            }else {
                topicViewHolder.answerText.setVisibility(View.GONE);
            }
        }else {
            topicViewHolder.topicText.setText(topic.questionHindi);
            if (!topic.answerHindi.equals("")) {
                topicViewHolder.answerText.setVisibility(View.VISIBLE);
                topicViewHolder.answerText.setText(translator.toHtml(topic.answerHindi));
            }else {
                topicViewHolder.answerText.setVisibility(View.GONE);
            }
        }

        // A fresh listener is attached on every bind, so a recycled row never opens the topic it
        // previously displayed.
        topicViewHolder.container.setOnClickListener(new TopicClickListener(this, topic, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position.
        return topics == null ? 0 : topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView topicText;
        public TextView answerText;
        public ImageView image;
        public LinearLayout container;
        public TopicViewHolder(View itemView, TopicClickListener listener) {
            super(itemView);
            topicText = itemView.findViewById(R.id.topic);
            answerText = itemView.findViewById(R.id.ans);
            image = itemView.findViewById(R.id.img);
            // The clickable row layout that receives the TopicClickListener.
            container = itemView.findViewById(R.id.singlelist);

        }

    }
}
