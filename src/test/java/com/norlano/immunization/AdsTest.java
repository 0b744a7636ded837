/*
 * Checks ad behaviour on MainActivity and the content screens. Setup loads an interstitial into
 * interstitialAd; tapping Timetable shows it, clears the field and starts DateselectActivity. A
 * show that fails keeps the field and still opens the date screen. With no network no interstitial
 * loads, and each listed screen puts one view of the checked class in ad_view_container.
 */
package com.norlano.immunization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.norlano.immunization.lessons.LessonsListActivity;
import com.norlano.immunization.timetable.DateselectActivity;
import com.norlano.immunization.timetable.TimetableActivity;
import com.norlano.immunization.topics.TopicsActivity;
import com.norlano.immunization.topics.TopicslistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The interstitial in front of the timetable, and the banners. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Clicks Timetable and checks that DateselectActivity was opened. */
    private static void clickTimetable(MainActivity activity) {
        // The content root's first child holds the buttons; Timetable is the second. The text
        // check fails fast if the layout order changes.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Button timetable = (Button) buttons.getChildAt(1);
        assertEquals("Timetable", timetable.getText().toString());
        timetable.performClick();
        // getNextStartedActivity removes the intent it returns, so each call checks a start made
        // by this click.
        assertEquals(DateselectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timetableShowsLoadedInterstitialWhoseCloseOpensDateselect() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Kept so it can be put back after showing clears the field.
        d.d.b.a.a.b0.a ad = activity.interstitialAd;
        assertNotNull(ad);

        clickTimetable(activity);
        // Showing uses up the ad: the field is cleared.
        assertNull(activity.interstitialAd);

        // Shown a second time, the stand-in fails to show it; the date screen still opens.
        activity.interstitialAd = ad;
        clickTimetable(activity);
        // A failed show leaves the field as it was, yet clickTimetable has already checked that
        // the date screen opened.
        assertSame(ad, activity.interstitialAd);
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutNetworkNoInterstitialLoadsAndTimetableOpensDateselect() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is set before setup, so MainActivity sees itself offline from the
        // start and never loads.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(controller.get().interstitialAd);

        clickTimetable(controller.get());
        controller.pause().stop().destroy();
    }

    @Test
    public void everyScreenLoadingABannerShowsOneInItsAdContainer() {
        // These screens fetch content on setup, so the API URL is pointed at ContentServer first.
        Screens.useContentServer("");
        Class<?>[] screens = {LessonsListActivity.class, TopicslistActivity.class, TopicsActivity.class,
                DateselectActivity.class, TimetableActivity.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            FrameLayout container = controller.get().findViewById(R.id.ad_view_container);
            // Exactly one child, so a banner added twice also fails; the screen's name labels any
            // failure.
            assertEquals(screen.getSimpleName(), 1, container.getChildCount());
            assertTrue(screen.getSimpleName(), container.getChildAt(0) instanceof d.d.b.a.a.i);
            controller.pause().stop().destroy();
        }
    }
}
