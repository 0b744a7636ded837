/*
 * Checks LessonsListActivity against ContentServer. It fetches lessons, shows them with English
 * first and caches the raw list under "lessonslist" in default preferences. Offline, the empty box
 * shows at once and a cached list is bound, with the stored "hi" language putting Hindi first. A
 * failed fetch shows the empty box and caches nothing. Tests change the API URL and the
 * preferences, so @After destroys the screen and points ApiClient back at the server.
 */
package com.norlano.immunization.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.network.ApiClient;

import com.norlano.immunization.R;
import com.norlano.immunization.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    private ActivityController<LessonsListActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
        // Also clears the cached Retrofit so the next test does not keep an unreachable URL set by
        // a test here.
        Screens.useContentServer("");
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String rowText(LessonsListActivity activity, int row, int id) {
        // findViewByPosition returns null for a row that is not laid out; the tests read only row
        // 0 after it has appeared.
        View item = activity.recyclerView.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void lessonsAreFetchedShownEnglishFirstAndCached() {
        Screens.useContentServer("");
        controller = Robolectric.buildActivity(LessonsListActivity.class).setup();
        LessonsListActivity activity = controller.get();
        // Waits until the adapter is set and three rows are laid out, so the fetch and binding
        // have both finished.
        Screens.waitFor(() -> activity.lessonsAdapter != null && activity.recyclerView.getChildCount() == 3);

        // With no language stored, lessonname holds the English name and lessonnameeng the Hindi
        // one.
        assertEquals("Vaccines at birth", rowText(activity, 0, R.id.lessonname));
        assertEquals("जन्म के समय के टीके", rowText(activity, 0, R.id.lessonnameeng));
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
        // The cache holds the whole fetched list, including a lesson whose row is not checked
        // here.
        assertTrue(preferences().getString("lessonslist", "").contains("Vaccines in the first year"));
    }

    @Test
    public void withoutNetworkTheEmptyBoxShowsAtOnceThenCachedLessonsHindiFirst() {
        Context app = RuntimeEnvironment.getApplication();
        // With the default network inactive the screen takes the offline path during setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        controller = Robolectric.buildActivity(LessonsListActivity.class).setup();
        // Checked right after setup with no waiting: the empty box is shown and the progress bar
        // hidden at once.
        assertEquals(View.VISIBLE, controller.get().noDataLayout.getVisibility());
        assertEquals(View.GONE, controller.get().progressBar.getVisibility());
        // The first offline screen is destroyed before the cache is written; the second screen
        // reads it at setup.
        controller.pause().stop().destroy();

        // One cached lesson plus a stored "hi" language, so this screen must bind from the cache
        // in Hindi-first order.
        preferences().edit()
                .putString("lessonslist", "[{\"id\":7,\"name_hin\":\"हिंदी नाम\",\"name_eng\":\"English name\"}]")
                .putString(app.getString(R.string.lang_pref_key), "hi").commit();
        controller = Robolectric.buildActivity(LessonsListActivity.class).setup();
        LessonsListActivity activity = controller.get();

        // No waiting is needed: the cached list is bound during setup.
        assertEquals(1, activity.lessonsAdapter.getItemCount());
        assertEquals("हिंदी नाम", rowText(activity, 0, R.id.lessonname));
        assertEquals("English name", rowText(activity, 0, R.id.lessonnameeng));
    }

    @Test
    public void aFailedFetchShowsTheEmptyBoxAndCachesNothing() {
        // Loopback port 1 normally has no listener, so the fetch fails instead of returning
        // lessons.
        System.setProperty("immunization.api.url", "http://127.0.0.1:1/");
        ApiClient.retrofit = null;
        controller = Robolectric.buildActivity(LessonsListActivity.class).setup();
        LessonsListActivity activity = controller.get();
        Screens.waitFor(() -> activity.noDataLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // contains() checks that the key is absent, not merely empty.
        assertFalse(preferences().contains("lessonslist"));
    }
}
