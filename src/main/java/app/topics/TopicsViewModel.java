package app.topics;

import c.n.o;
import c.n.v;

import java.util.List;

/**
 * Holds the topic list as observable data that outlives configuration changes.
 */
public class TopicsViewModel extends v {
    public o<List<Topic>> topics;

}
