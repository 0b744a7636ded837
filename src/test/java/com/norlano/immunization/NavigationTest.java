/*
 * Checks where Back and Up lead from each content screen. Every case is run both ways on a fresh
 * activity, and the started intent's target and its new-task and clear-task flags are compared.
 * Lessons and Dateselect reopen MainActivity on a cleared task, Topicslist reopens Lessons the
 * same way, and Timetable returns to Dateselect with neither flag. TopicsActivity starts nothing
 * and finishes instead.
 */
package com.norlano.immunization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norlano.immunization.lessons.LessonsListActivity;
import com.norlano.immunization.timetable.DateselectActivity;
import com.norlano.immunization.timetable.TimetableActivity;
import com.norlano.immunization.topics.TopicsActivity;
import com.norlano.immunization.topics.TopicslistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Mask for the two flags that matter, so other flags on the started intent don't affect the
     * comparison.
     */
    private static final int NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void useContentServer() {
        // Runs before each test, since the screens fetch content during setup.
        Screens.useContentServer("");
    }

    /** Presses Back, or Up in the action bar, on a new screen of the given type; returns that screen. */
    private static Activity leave(Class<? extends Activity> screen, boolean up) {
        // The activity is returned even after destroy, because its shadow still holds the started
        // intents and its finishing state.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        if (up) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
        } else {
            activity.onBackPressed();
        }
        controller.pause().stop().destroy();
        return activity;
    }

    private static void assertGoesTo(Class<? extends Activity> from, Class<?> to, int flags) {
        // Back (false) is tried first, then Up (true), each on its own new screen.
        for (boolean up : new boolean[] {false, true}) {
            Intent started = shadowOf(leave(from, up)).getNextStartedActivity();
            assertEquals(to.getName(), started.getComponent().getClassName());
            // Masked with both flags, so an expected 0 means neither flag was set.
            assertEquals(flags, started.getFlags() & NEW_CLEAR_TASK);
        }
    }

    @Test
    public void backAndUpOpenTheScreenEachCodeNames() {
        assertGoesTo(LessonsListActivity.class, MainActivity.class, NEW_CLEAR_TASK);
        assertGoesTo(TopicslistActivity.class, LessonsListActivity.class, NEW_CLEAR_TASK);
        assertGoesTo(DateselectActivity.class, MainActivity.class, NEW_CLEAR_TASK);
        assertGoesTo(TimetableActivity.class, DateselectActivity.class, 0);
    }

    @Test
    public void backAndUpFinishTopicPages() {
        // TopicsActivity finishes itself on both Back and Up.
        assertTrue(leave(TopicsActivity.class, false).isFinishing());
        assertTrue(leave(TopicsActivity.class, true).isFinishing());
    }
}
