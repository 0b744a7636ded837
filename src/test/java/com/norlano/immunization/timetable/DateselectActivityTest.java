/*
 * Checks DateselectActivity. A name, a date picked in a DatePickerDialog and a gender radio button
 * are saved on submit as the babyname, babydob and gender preferences, and TimetableActivity is
 * opened. Reopening the screen shows the saved baby in babyDetails, and tapping it opens the
 * timetable again. An empty name or date is refused with a toast, and with the girl option left
 * unchecked the gender is saved as "m".
 */
package com.norlano.immunization.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.norlano.immunization.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateselectActivityTest {
    /**
     * open() replaces it each time, so each destroy call acts on the screen opened most recently.
     */
    private ActivityController<DateselectActivity> controller;

    private DateselectActivity open() {
        controller = Robolectric.buildActivity(DateselectActivity.class).setup();
        return controller.get();
    }

    private static void assertOpenedTimetable(DateselectActivity activity) {
        assertEquals(TimetableActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int genderIcon(DateselectActivity activity) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, so the icon
        // can be compared with R.drawable ids.
        return shadowOf(activity.genderIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedBabyIsSavedShownAgainAndOpensTimetable() {
        DateselectActivity activity = open();
        activity.babyNameInput.setText("Asha");
        activity.dateInput.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March and the field should read 05.03.2020.
        dialog.updateDate(2020, 2, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback that the dialog's button posts to the main looper, before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05.03.2020", activity.dateInput.getText().toString());
        // radioButton1 is the girl option: the saved gender is "f" and the reopened screen shows
        // ic_girl.
        activity.findViewById(R.id.radioButton1).performClick();

        activity.submitButton.performClick();

        assertEquals("Asha", activity.readPreference("babyname"));
        assertEquals("05.03.2020", activity.readPreference("babydob"));
        assertEquals("f", activity.readPreference("gender"));
        assertOpenedTimetable(activity);
        controller.pause().stop().destroy();

        // A new screen reads the saved preferences at setup and shows the baby card.
        activity = open();
        assertEquals(View.VISIBLE, activity.babyDetails.getVisibility());
        assertEquals("Asha", activity.activeBabyName.getText().toString());
        assertEquals("DOB: 05.03.2020", activity.activeBabyDob.getText().toString());
        assertEquals(R.drawable.ic_girl, genderIcon(activity));
        // The card's third child is the control that reopens the timetable for the saved baby.
        activity.babyDetails.getChildAt(2).performClick();
        assertOpenedTimetable(activity);
        controller.pause().stop().destroy();
    }

    @Test
    public void emptyNameOrDateIsRefusedAndWithoutGirlCheckedTheBabyIsABoy() {
        DateselectActivity activity = open();
        assertEquals(View.GONE, activity.babyDetails.getVisibility());
        // The first submit has a date but no name; the second has a name but no date. Each is
        // refused, giving two toasts in all.
        activity.dateInput.setText("01.01.2021");
        activity.submitButton.performClick();
        activity.babyNameInput.setText("Ravi");
        activity.dateInput.setText("");
        activity.submitButton.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please fill the enteries!", ShadowToast.getTextOfLatestToast());
        // null means neither refused submit started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.dateInput.setText("01.01.2021");
        activity.submitButton.performClick();
        // radioButton1 was never clicked, so the gender saved is "m".
        assertEquals("m", activity.readPreference("gender"));
        assertOpenedTimetable(activity);
        controller.pause().stop().destroy();
        // open() replaced controller, so the next line destroys this new screen.
        assertEquals(R.drawable.ic_boy, genderIcon(open()));
        controller.pause().stop().destroy();
    }
}
