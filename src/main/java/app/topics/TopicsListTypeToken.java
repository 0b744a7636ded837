package app.topics;

import com.norlano.immunization.topics.TopicslistActivity;

import d.d.e.d0.a;

import java.util.List;

/**
 * Carries the generic type List<Topic> for JSON deserialization in TopicslistActivity.
 */
public class TopicsListTypeToken extends a<List<Topic>> {
    public final TopicslistActivity activity;
    public TopicsListTypeToken(TopicslistActivity activity){
        this.activity = activity;
    }
}
