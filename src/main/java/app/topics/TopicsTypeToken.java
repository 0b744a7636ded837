/*
 * Gson TypeToken subclass that captures List<Topic> and keeps a reference to the owning
 * TopicsActivity.
 */
package app.topics;

import com.norlano.immunization.topics.TopicsActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TopicsTypeToken extends TypeToken<List<Topic>> {
    public final TopicsActivity activity;
    public TopicsTypeToken(TopicsActivity activity){
        this.activity = activity;
    }
}
