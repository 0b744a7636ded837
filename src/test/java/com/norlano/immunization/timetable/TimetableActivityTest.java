/*
 * Robolectric tests that store a baby's name, gender and a birth date 42 days before today in the
 * app's preferences, then launch TimetableActivity and check what it shows. One test checks the
 * header and the 32-row, two-column milestone grid, rebinding one row holder for every position.
 * The other test checks the boy icon, the 08:00 reminders that row binding leaves in AlarmManager,
 * and the toast that a fired reminder shows. Each test builds its own activity through open and
 * tears it down at the end.
 */
package com.norlano.immunization.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import app.timetable.DateAdapter;

import com.norlano.immunization.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimetableActivityTest {
    /**
     * Expected dates are built with this exact pattern, so they must match the activity's text
     * character for character; Locale.US keeps the digits Western.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    /**
     * Shifts today's date by days, where a negative value goes back, and formats it. Calendar.add
     * rolls across month and year ends, so -42 can land two months back.
     */
    private String daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** Opens the timetable for a baby born 42 days ago. */
    private ActivityController<TimetableActivity> open(String gender) {
        Context app = RuntimeEnvironment.getApplication();
        // The file name is the app name plus "_prefs", and mode 0 is private. commit() writes
        // synchronously, so the values are on disk before setup() runs onCreate and reads them.
        app.getSharedPreferences(app.getString(R.string.app_name) + "_prefs", 0).edit().putString("babyname", "Asha")
                .putString("babydob", daysFromToday(-42)).putString("gender", gender).commit();
        // setup() drives create, start and resume, so the views and the adapter exist when the
        // test reads them.
        return Robolectric.buildActivity(TimetableActivity.class).setup();
    }

    @Test
    public void showsBabyAndThirtyTwoDatedRowsInTwoColumns() {
        ActivityController<TimetableActivity> controller = open("f");
        TimetableActivity activity = controller.get();
        assertEquals("Asha", activity.babyNameText.getText().toString());
        assertEquals("Date of Birth: " + daysFromToday(-42), activity.babyDobText.getText().toString());
        // Gender "f" must pick the girl drawable. The shadow reports which resource the background
        // was inflated from.
        assertEquals(R.drawable.ic_girl, shadowOf(activity.genderIcon.getBackground()).getCreatedFromResId());
        DateAdapter adapter = (DateAdapter) activity.milestoneList.getAdapter();
        assertEquals(32, adapter.getItemCount());
        assertEquals(2, ((GridLayoutManager) activity.milestoneList.getLayoutManager()).getSpanCount());

        // One holder for every row, as when scrolling recycles it.
        DateAdapter.DateViewHolder row = adapter.onCreateViewHolder(activity.milestoneList, 0);
        // Each row's age in days after birth comes from vaccineAgeDays, so its date is today plus
        // (offset - 42). For example, offset 70 gives today+28, "UPCOMING" and the icons card
        // colour. Offset 42 is today's row: "TODAY", the primary card and an icons-coloured name.
        // Because one holder is reused, each bind must reset the colours left by the previous row.
        for (int position = 0; position < 32; position++) {
            adapter.onBindViewHolder(row, position);
            int offset = Integer.parseInt(activity.vaccineAgeDays[position]);
            assertEquals(activity.vaccineNames[position], row.textViewName.getText().toString());
            assertEquals(daysFromToday(offset - 42), row.textViewDate.getText().toString());
            String status = offset < 42 ? "DONE" : offset == 42 ? "TODAY" : "UPCOMING";
            int card = offset < 42 ? R.color.divider : offset == 42 ? R.color.primary : R.color.icons;
            assertEquals(status, row.textDuration.getText().toString());
            assertEquals(activity.getColor(card), row.cardView.getCardBackgroundColor().getDefaultColor());
            // Outside the TODAY row, the name must share the date's text colour.
            int name = offset == 42 ? activity.getColor(R.color.icons) : row.textViewDate.getCurrentTextColor();
            assertEquals(name, row.textViewName.getCurrentTextColor());
        }
        // Tears the activity down in lifecycle order, so nothing outlives the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void boyIconAndAReminderAtEightOnEachRowDateThatToastsWhenFired() throws Exception {
        ActivityController<TimetableActivity> controller = open("m");
        TimetableActivity activity = controller.get();
        assertEquals(R.drawable.ic_boy, shadowOf(activity.genderIcon.getBackground()).getCreatedFromResId());
        DateAdapter adapter = activity.milestoneAdapter;
        // Each UPCOMING row keeps a reminder of its own: OPV-2's (day 70) and OPV-3's (day 98).
        adapter.onBindViewHolder(adapter.onCreateViewHolder(activity.milestoneList, 0), 4);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(activity.milestoneList, 0), 5);

        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        Set<String> dates = new HashSet<>();
        // Every scheduled alarm must trigger at 08:00 local time. containsAll is used rather than
        // an exact match because rows bound during setup may have scheduled more.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Calendar trigger = Calendar.getInstance();
            trigger.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(8, trigger.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, trigger.get(Calendar.MINUTE));
            dates.add(format.format(trigger.getTime()));
        }
        // 70 - 42 = 28 and 98 - 42 = 56 days from today.
        assertTrue(dates.containsAll(Arrays.asList(daysFromToday(28), daysFromToday(56))));

        // send() fires the alarm's PendingIntent. The resulting broadcast is only handled once the
        // paused main looper is idled, so the toast check must come after idle().
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alarm worked.", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
