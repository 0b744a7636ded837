/*
 * Checks the launcher screen and language handling. MainActivity shows Lessons and Timetable
 * buttons, which start LessonsListActivity and DateselectActivity. A language stored under
 * lang_pref_key is applied to the application's resources at setup, with "hi" kept and any other
 * value becoming English.
 */
package com.norlano.immunization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.norlano.immunization.lessons.LessonsListActivity;
import com.norlano.immunization.timetable.DateselectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherShowsTwoButtonsThatOpenLessonsAndTheDateScreen() {
        // Confirms the runner created the app's own application class, so its startup code ran
        // before MainActivity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The content root's first child holds the buttons in this order; the text checks below
        // catch a reorder.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        Button lessons = (Button) buttons.getChildAt(0);
        Button timetable = (Button) buttons.getChildAt(1);
        assertEquals("Lessons", lessons.getText().toString());
        assertEquals("Timetable", timetable.getText().toString());

        lessons.performClick();
        // getNextStartedActivity removes the intent it returns, so the timetable check below sees
        // only the second click's start.
        assertEquals(LessonsListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        timetable.performClick();
        assertEquals(DateselectActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void storedLanguageIsAppliedAndAnythingButHindiIsEnglish() {
        String key = RuntimeEnvironment.getApplication().getString(R.string.lang_pref_key);
        // Each pair is stored value, expected language: "hi" stays Hindi, while "fr" becomes "en".
        for (String[] stored : new String[][] {{"hi", "hi"}, {"fr", "en"}}) {
            // Committed before the activity is built so its setup reads the new value.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString(key, stored[0]).commit();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The application's configuration is checked, not the activity's, so the language must
            // be applied app-wide.
            assertEquals(stored[1], RuntimeEnvironment.getApplication().getResources()
                    .getConfiguration().getLocales().get(0).getLanguage());
            controller.pause().stop().destroy();
        }
    }
}
