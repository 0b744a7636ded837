/*
 * Shows the saved baby from the app's "_prefs" preferences file (name, date of birth, gender icon)
 * above a two-column grid of vaccine doses. DateAdapter builds the grid from three parallel arrays
 * plus the stored date-of-birth string. The values are the ones DateselectActivity wrote under
 * "babyname", "babydob" and "gender". Back and Up start DateselectActivity again.
 */
package com.norlano.immunization.timetable;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.AppHelper;
import app.timetable.DateAdapter;

import com.norlano.immunization.R;

import d.d.b.a.e.a.du;

public class TimetableActivity extends AppCompatActivity{

    public DateAdapter milestoneAdapter;
    /**
     * Entry i of vaccineNames, vaccineAgeDays and vaccineIcons describes the same dose. All three
     * hold 32 entries, so an added or removed dose must change each array at the same index. For
     * example, index 6 is "Pentavalent-1", "42" and an injection icon.
     */
    public String[] vaccineNames = {"BCG", "OPV-0","HapetitisB", "OPV-1", "OPV-2", "OPV-3", "Pentavalent-1", "Pentavalent-2",
                                        "Pentavalent-3", "Rotovirus-1", "Rotovirus-2", "Rotovirus-3", "IPV-1", "IPV-2",
                                        "Measeles-1", "JE-1", "VitaminA-1", "DPT-Booster", "Measeles-2", "OPVBooster", "JE-2",
                                        "Vitamin-A-2", "Vitamin-A-3", "Vitamin-A-4", "Vitamin-A-5", "Vitamin-A-6", "Vitamin-A-7",
                                        "Vitamin-A-8", "Vitamin-A-9", "DPTBooster-2", "TT", "TT"};


    /**
     * Numbers are kept as strings, one per name above. Doses that share a value, such as "0" for
     * the first three, share it by repeating it.
     */
    public String[] vaccineAgeDays = {"0", "0", "0", "42", "70", "98", "42", "70", "98", "42", "70", "98", "42", "98",
                                        "270", "270", "270", "480", "480", "480", "480", "480", "660", "840", "1020",
                                        "1200", "1380", "1560", "1740", "1800", "3600", "5760"};

    /**
     * Each entry is either the injection or the oral drawable, matched by index to vaccineNames.
     */
    public Integer[] vaccineIcons = {R.drawable.inj, R.drawable.oral, R.drawable.inj, R.drawable.oral, R.drawable.oral,
                                        R.drawable.oral, R.drawable.inj, R.drawable.inj, R.drawable.inj, R.drawable.oral,
                                        R.drawable.oral, R.drawable.oral, R.drawable.inj, R.drawable.inj, R.drawable.inj,
                                        R.drawable.inj, R.drawable.oral, R.drawable.inj, R.drawable.inj, R.drawable.inj,
                                        R.drawable.inj, R.drawable.oral, R.drawable.oral, R.drawable.oral, R.drawable.oral,
                                        R.drawable.oral, R.drawable.oral, R.drawable.oral, R.drawable.oral, R.drawable.inj,
                                        R.drawable.inj, R.drawable.inj};



    public RecyclerView milestoneList;
    public TextView babyNameText, babyDobText;
    public String gender;
    public ImageView genderIcon;


    public AppHelper adManager;

    public FrameLayout adViewContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.milestones);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        babyNameText = (TextView) findViewById(R.id.babnamenow);
        // When nothing has been saved, the screen shows "NO" here and in the date line.
        babyNameText.setText(readPreference("babyname"));
        babyDobText = (TextView) findViewById(R.id.babydatenow);
        babyDobText.setText("Date of Birth: " + readPreference("babydob"));
        gender = readPreference("gender");
        Log.d("MIK Gen", gender);
        genderIcon = (ImageView) findViewById(R.id.gendericon);

        milestoneList = (RecyclerView) findViewById(R.id.milestone);
        milestoneList.setHasFixedSize(true);
        // Two items per row.
        milestoneList.setLayoutManager(new GridLayoutManager(this, 2));

        // The date-of-birth text goes to the adapter exactly as DateselectActivity formatted it,
        // or "NO" when missing.
        milestoneAdapter = new DateAdapter(this,  vaccineNames, vaccineAgeDays, vaccineIcons, readPreference("babydob"));

        milestoneList.setAdapter(milestoneAdapter);

        // Only "f" picks the girl icon here; any other value, including the "NO" default, shows
        // the boy icon.
        if(gender.equals("f")){
            genderIcon.setBackgroundResource(R.drawable.ic_girl);
        }else{
            genderIcon.setBackgroundResource(R.drawable.ic_boy);
        }

        du.a().b(this,null,null);

        adManager = new AppHelper(this);

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        adManager.loadBannerAd(this,adViewContainer,null);

    }


    @Override
    public void onBackPressed() {
        // A new DateselectActivity is started with no flags, so this screen stays on the back
        // stack beneath it.
        startActivity(new Intent(TimetableActivity.this, DateselectActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.notification_only_menu, menu);
        menu.findItem(R.id.chnagelang).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like Back here and opens the date screen again.
                startActivity(new Intent(TimetableActivity.this, DateselectActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public String readPreference(String key) {
        // The file name must match the one DateselectActivity writes. A missing key returns "NO",
        // so callers never get null.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name) + "_prefs", Activity.MODE_PRIVATE);
        return  sharedPreferences.getString(key, "NO");
    }


}
