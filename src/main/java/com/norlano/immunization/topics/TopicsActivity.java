/*
 * Shows the topics of one lesson as swipeable pages and opens at the page given by the "position"
 * extra. The list is read from the default shared preferences, where it is stored as JSON under
 * "topicslist" + lessonId + "_4". TopicslistActivity writes that key after a server reply, so this
 * screen only shows what was cached there. The language menu item relaunches this screen with the
 * current page and lesson id, so the reader comes back to the same page.
 */
package com.norlano.immunization.topics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.locale.AppHelper;
import app.topics.QuizPagerAdapter;
import app.topics.Topic;
import app.topics.TopicsTypeToken;

import com.google.gson.Gson;
import com.norlano.immunization.R;

import java.lang.reflect.Type;
import java.util.List;

public class TopicsActivity extends AppCompatActivity {

    public int position;

    public AppHelper adManager;

    public FrameLayout adViewContainer;

    public Toolbar toolbar;

    public List<Topic> topics;

    public ViewPager viewPager;

    public int lessonId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag_pages);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to page 0 and lesson 0.
        position = extras != null && getIntent().hasExtra("position") ? extras.getInt("position") : 0;
        lessonId = extras != null && getIntent().hasExtra("lessonid") ? extras.getInt("lessonid") : 0;

        adManager = new AppHelper(this);

        adManager.savePreference("catnewdata10", "");

        topics = null;

        // For lesson 7 the key is "topicslist7_4", the same key TopicslistActivity writes.
        String key = "topicslist" + lessonId + "_" + 4;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String json = prefs.getString(key, null);
        Type type = new TopicsTypeToken(this).getType();
        // With no cached entry the JSON is null, and Gson returns null for a null string, which
        // leads to the "Null Data" branch.
        topics = new Gson().fromJson(json, type);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        if(topics != null) {
            Log.d("MIK Saved", "" + topics.size());
            // The offscreen limit equals the topic count, so every page is kept built once
            // created.
            viewPager.setOffscreenPageLimit(topics.size());

            for (int i = 0; i < topics.size(); i++) {
                QuizPagerAdapter adapterViewPager = new QuizPagerAdapter(this, topics);
                viewPager.setAdapter(adapterViewPager);
                Log.d("MIK", "Lets us use pager " + i);
            }
        }else{
            Log.d("MIK", " Null Data");
        }

        viewPager.setCurrentItem(position);

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        adManager.loadBannerAd(this,adViewContainer,null);

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.notification_only_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                finish();
                return true;
            case R.id.chnagelang:
                Log.d("MIK pos", "" + viewPager.getCurrentItem());
                // The relaunch carries the page in view and the lesson id, which onCreate reads
                // back as "position" and "lessonid".
                Intent intent = new Intent(TopicsActivity.this, TopicsActivity.class);
                intent.putExtra("position", viewPager.getCurrentItem());
                intent.putExtra("lessonid", lessonId);
                adManager.switchLanguage(TopicsActivity.this, intent);
                return true;
            case R.id.noti:
                // The notification item is consumed without any action.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
