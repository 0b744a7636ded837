/*
 * Checks that both the AppHelper constructor and binding a DateAdapter row read the "nightmode"
 * boolean from default shared preferences and set AppCompatDelegate's default night mode to match.
 * That mode is static, so each test flips the preference both ways and @After puts day mode back.
 */
package app.locale;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;

import app.timetable.DateAdapter;

import com.norlano.immunization.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private void setNightPreference(boolean night) {
        // commit() writes synchronously, so the very next read sees the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("nightmode", night).commit();
    }

    @After
    public void dayModeForLaterTests() {
        // The default night mode is static and outlives the test, so it is reset here to keep
        // later tests in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void appHelperAppliesNightmodePreference() {
        setNightPreference(true);
        // Constructing AppHelper alone applies the preference; checking both values shows it
        // follows the preference instead of a fixed mode.
        new AppHelper(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        setNightPreference(false);
        new AppHelper(app);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void bindingTodayOrUpcomingRowAppliesNightmodePreference() {
        // A plain host activity: no AppCompat delegate to recreate when the mode changes.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();
        // Today's date in dd.MM.yyyy form is the adapter's last argument. The parallel arrays give
        // two rows: names, values "0" and "42", and icons.
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        DateAdapter adapter = new DateAdapter(host, new String[] {"BCG", "OPV-1"}, new String[] {"0", "42"},
                new Integer[] {R.drawable.inj, R.drawable.oral}, today);
        // Used only as the parent for inflating row views; it is never attached to the window.
        FrameLayout parent = new FrameLayout(host);

        setNightPreference(true);
        // A new holder for each bind, so the second bind on row 1 shows the preference is read on
        // every bind, not cached by a view.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        setNightPreference(false);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The host activity is destroyed so it does not leak into later tests.
        controller.pause().stop().destroy();
    }
}
