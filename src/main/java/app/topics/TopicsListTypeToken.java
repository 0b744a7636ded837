/*
 * Gson TypeToken subclass that captures List<Topic> as a generic type and holds the
 * TopicslistActivity that created it.
 */
package app.topics;

import com.norlano.immunization.topics.TopicslistActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TopicsListTypeToken extends TypeToken<List<Topic>> {
    public final TopicslistActivity activity;
    public TopicsListTypeToken(TopicslistActivity activity){
        this.activity = activity;
    }
}
