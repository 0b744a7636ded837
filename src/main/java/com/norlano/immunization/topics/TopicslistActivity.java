/*
 * Lists the topics of one lesson and opens with a title in English or Hindi taken from the intent.
 * A list cached as JSON in the default shared preferences is shown right away. A request is then
 * sent through Retrofit, and its TopicsCallback posts into the model's LiveData. The observer
 * caches each non-null reply under the same key TopicsActivity reads, then rebuilds the adapter
 * and scrolls back to the given position. Back and Up clear the task and start
 * LessonsListActivity.
 */
package com.norlano.immunization.topics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.AppHelper;
import app.network.ApiClient;
import app.topics.Topic;
import app.topics.TopicsAdapter;
import app.topics.TopicsCallback;
import app.topics.TopicsListTypeToken;
import app.topics.TopicsViewModel;

import com.google.gson.Gson;
import com.norlano.immunization.R;
import com.norlano.immunization.lessons.LessonsListActivity;
import com.norlano.immunization.retrofitapi.ApiInterface;

import java.lang.reflect.Type;
import java.util.List;

public class TopicslistActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    public TopicsAdapter adapter;

    public AppHelper adManager;

    public Toolbar toolbar;

    public int scrollPosition, lessonId;

    public String nameEng, nameHin;

    public LinearLayout noDataBox;

    public ProgressBar progressBar;


    public FrameLayout adViewContainer;

    public String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pageslist);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adManager = new AppHelper(this);

        adManager.savePreference("catnewdata10", "");

        Bundle extras = getIntent().getExtras();
        // Missing extras give position 0, lesson 0 and empty names.
        scrollPosition = extras != null && getIntent().hasExtra("position") ? extras.getInt("position") : 0;
        lessonId = extras != null && getIntent().hasExtra("lessonid") ? extras.getInt("lessonid") : 0;
        nameEng = extras != null && getIntent().hasExtra("nameeng") ? extras.getString("nameeng") : "";
        nameHin = extras != null && getIntent().hasExtra("namehin") ? extras.getString("namehin") : "";

        language = adManager.getLanguage();

        // Only "en" uses the English title; any other language code uses the Hindi name.
        if(language.equals("en")){
            getSupportActionBar().setTitle(nameEng);
        }else{
            getSupportActionBar().setTitle(nameHin);
        }

        noDataBox = (LinearLayout) findViewById(R.id.nodatabox);
        noDataBox.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar2) ;


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(this,1));

        // The model is created with new rather than through a ViewModelProvider, so it lives only
        // as long as this activity instance.
        TopicsViewModel model = new TopicsViewModel();

        // For lesson 7 this is "topicslist7_4", matching the key TopicsActivity reads.
        String key = "topicslist" + lessonId + "_" + 4;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String json = prefs.getString(key, null);
        Type type = new TopicsListTypeToken(this).getType();
        // Without a cached entry the JSON is null and Gson returns null, so the spinner keeps
        // showing until the reply arrives.
        List<Topic> topics = new Gson().fromJson(json, type);

        // The cached list is shown before the network answer. A later reply replaces this adapter.
        if(topics != null) {
            progressBar.setVisibility(View.GONE);
            adapter = new TopicsAdapter(TopicslistActivity.this, topics, lessonId, language);

            recyclerView.setAdapter(adapter);

            recyclerView.scrollToPosition(scrollPosition);
        }

        // Request the topics from the server on first use
        if (model.topics == null) {
            model.topics = new MutableLiveData<>();
            // The callback gets the model so it can post the parsed list, or null, into
            // model.topics.
            ApiClient.getRetrofit().create(ApiInterface.class).getTopicsData(lessonId).enqueue(new TopicsCallback(model));
        }

        // Bound to this activity's lifecycle, the observer gets values only while the screen is at
        // least started and is removed when it is destroyed.
        model.topics.observe(this, new Observer<List<Topic>>() {
            @Override
            public void onChanged(List<Topic> topics) {
                // A null list (a failed reply, or one without a body) keeps the list and its cache,
                // and shows the empty box when nothing is listed.
                if(topics == null){
                    if (adapter == null)
                        noDataBox.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                String key = "topicslist" + lessonId + "_" + 4;
                // The fresh list overwrites the cache, so TopicsActivity shows the same list that
                // is shown here.
                savePreference(key, topics);
                progressBar.setVisibility(View.GONE);
                adapter = new TopicsAdapter(TopicslistActivity.this, topics, lessonId, language);
                recyclerView.setAdapter(adapter);
                // The list scrolls to the position from the intent, not to where the user last
                // was.
                recyclerView.scrollToPosition(scrollPosition);
            }
        });

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        adManager.loadBannerAd(this,adViewContainer,null);

    }

    @Override
    public void onBackPressed() {
        // Clearing the task leaves LessonsListActivity as the only screen.
        Intent intent = new Intent(TopicslistActivity.this, LessonsListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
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

                Intent intent = new Intent(TopicslistActivity.this, LessonsListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
            case R.id.chnagelang:
                // The original intent is passed on, so its lesson id, names and starting position
                // are reused after the language changes.
                adManager.switchLanguage(TopicslistActivity.this, getIntent());
                return true;
            case R.id.noti:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list is serialized with Gson and written with apply(), so reads in this process see it
     * at once while the disk write happens later.
     */
    private void savePreference(String key, List<?> data) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        editor.putString(key, json);
        editor.apply();
    }


}
