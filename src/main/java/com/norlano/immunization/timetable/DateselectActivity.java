/*
 * Collects a baby's name, date of birth and gender, and stores them in a private preferences file
 * before opening TimetableActivity. The file's name is the app name plus "_prefs", and its keys
 * are "babyname", "babydob" and "gender". TimetableActivity reads the same file and keys. The date
 * can only be set through a DatePickerDialog, whose chosen day is held in a Calendar shared by the
 * picker listener, the dialog's start date and updateDateInView. When a name is already stored, a
 * card with the saved baby is shown on start. Back and Up both clear the task and start
 * MainActivity.
 */
package com.norlano.immunization.timetable;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.locale.AppHelper;

import com.norlano.immunization.MainActivity;
import com.norlano.immunization.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateselectActivity extends AppCompatActivity{


    public TextView activeBabyName;
    public TextView activeBabyDob;
    public LinearLayout babyDetails;
    public ImageView genderIcon;
    public Button submitButton;
    public EditText dateInput, babyNameInput;
    public Calendar calendar;

    public RadioGroup genderGroup;
    public String gender;
    public RadioButton checkedGenderButton;

    public AppHelper adManager;

    public FrameLayout adViewContainer;


    /**
     * Opens the timetable without saving anything, so it shows whatever the preferences file
     * already holds.
     */
    public void gomilestone(View view) {
        startActivity(new Intent(DateselectActivity.this, TimetableActivity.class));
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dateselect);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adManager = new AppHelper(this);
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        adManager.loadBannerAd(this,adViewContainer,null);



        genderGroup = (RadioGroup) findViewById(R.id.radiogroup);

        calendar = Calendar.getInstance();
        dateInput = (EditText) findViewById(R.id.datename);
        // With no input type the field doesn't take typed text; its value comes only from the
        // picker through updateDateInView.
        dateInput.setInputType(InputType.TYPE_NULL);

        babyNameInput = (EditText) findViewById(R.id.babyname);

        activeBabyName = (TextView) findViewById(R.id.activebabyname);
        activeBabyDob = (TextView) findViewById(R.id.activebabydob);
        babyDetails = (LinearLayout) findViewById(R.id.babydetails);
        babyDetails.setVisibility(View.GONE);
        genderIcon = (ImageView) findViewById(R.id.gendericon);

        // Writes the picked day into the shared calendar. DatePicker months start at 0, like
        // Calendar.MONTH, so they are stored unchanged.
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateInView();
            }

        };

        dateInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               dateInput.setRawInputType(0x00000001);
               dateInput.setTextIsSelectable(true);
               dateInput.setFocusable(false);
               // Focus leaves the name field before the dialog opens.
               babyNameInput.clearFocus();
                // The dialog starts on the calendar's date: today on the first open, the last
                // picked day after that.
                new DatePickerDialog(DateselectActivity.this, dateSetListener,
                                            calendar.get(Calendar.YEAR),
                                            calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        submitButton = (Button) findViewById(R.id.submitbutton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = genderGroup.getCheckedRadioButtonId();
                checkedGenderButton = (RadioButton) findViewById(selectedId);
                // Only radioButton1 gives "f". Any other id, including -1 when no button is
                // checked, gives "m".
                if (selectedId == R.id.radioButton1) {
                    gender =  "f";
                } else {
                    gender =  "m";
                }
                String babyname  = babyNameInput.getText().toString();;
                String babydate = dateInput.getText().toString();
                // Only fully empty text is refused, so a name made of spaces passes.
                if(babyname.equals("") || babydate.equals("")){
                    Toast.makeText(DateselectActivity.this,"Please fill the enteries!",Toast.LENGTH_SHORT).show();
                }else {
                    // The values are saved before the next screen starts. apply() updates the
                    // in-memory preferences at once, so TimetableActivity's reads already see
                    // them.
                    savePreference(babyname, babydate, gender);
                    startActivity(new Intent(DateselectActivity.this, TimetableActivity.class));
                }
            }
        });

        // "NO" is readPreference's default for a missing key, so any other value means a baby was
        // saved earlier.
        if(!readPreference("babyname").equals("NO")){
            babyDetails.setVisibility(View.VISIBLE);
            activeBabyName.setText(readPreference("babyname"));
            activeBabyDob.setText("DOB: " + readPreference("babydob"));
            // Only "m" shows the boy icon; any other stored value shows the girl icon.
            if(readPreference("gender").equals("m")){
                genderIcon.setImageResource(R.drawable.ic_boy);
            }else{
                genderIcon.setImageResource(R.drawable.ic_girl);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Clearing the task makes MainActivity the only screen left, instead of returning to
        // earlier ones.
        startActivity(new Intent(DateselectActivity.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }


    private void updateDateInView() {

        // Day and month are padded to two digits, and the month is shown one higher than
        // Calendar's zero-based value. Locale.US keeps the digits ASCII. This exact text becomes
        // the stored "babydob", which TimetableActivity passes to DateAdapter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);


        dateInput.setText(dateFormat.format(calendar.getTime()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.notification_only_menu, menu);
        // The language item from the shared menu is hidden on this screen.
        menu.findItem(R.id.chnagelang).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                startActivity(new Intent(DateselectActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void savePreference(String babyname, String babydate, String gender) {
        // This file name must match the one built in readPreference and in
        // TimetableActivity.readPreference. All three keys go out in one edit.
        final String PREFS_NAME = getString(R.string.app_name) + "_prefs";
        SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putString("babyname", babyname);
        editor.putString("babydob", babydate);
        editor.putString("gender", gender);
        editor.apply();
    }

    public String readPreference(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name) + "_prefs", Activity.MODE_PRIVATE);
        // A missing key yields "NO" rather than null.
        String value = sharedPreferences.getString(key, "NO");
        return value;
    }
}
