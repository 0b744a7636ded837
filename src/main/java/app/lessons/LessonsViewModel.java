package app.lessons;

import c.n.o;
import c.n.v;

import java.util.List;

/**
 * Holds the lesson list so it outlives the activity.
 */
public class LessonsViewModel extends v {
    public o<List<Lesson>> lessons;
}
