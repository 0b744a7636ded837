package app.topics;

import com.norlano.immunization.topics.TopicsActivity;

import d.d.e.d0.a;

import java.util.List;

/**
 * Carries the generic type List<Topic> for JSON deserialization in TopicsActivity.
 */
public class TopicsTypeToken extends a<List<Topic>> {
    public final TopicsActivity activity;
    public TopicsTypeToken(TopicsActivity activity){
        this.activity = activity;
    }
}
