/*
 * Lists lessons, showing the cached copy first and then the server's list when a network is
 * connected. onCreate reads the JSON saved under "lessonslist" and checks connectivity. If online,
 * it requests the lessons through Retrofit, whose callback fills a LiveData that this activity
 * observes with showLessons. showLessons displays a received list and writes it back to the same
 * preference key, so the next launch has something to show offline. Back and the home button both
 * start a fresh MainActivity task.
 */
package com.norlano.immunization.lessons;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lessons.Lesson;
import app.lessons.LessonAdapter;
import app.lessons.LessonListTypeToken;
import app.lessons.LessonsResponseCallback;
import app.lessons.LessonsViewModel;
import app.locale.AppHelper;
import app.network.ApiClient;

import com.google.gson.Gson;
import com.norlano.immunization.MainActivity;
import com.norlano.immunization.R;
import com.norlano.immunization.retrofitapi.ApiInterface;

import java.util.List;

public class LessonsListActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public AppHelper languageHelper;
    public ProgressBar progressBar;
    public LessonAdapter lessonsAdapter;
    public LinearLayout noDataLayout;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageslist);

        //Toolbar will now take on default actionbar characteristics
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        languageHelper = new AppHelper(LessonsListActivity.this);
        // Overwrites this preference with an empty string every time the screen is created.
        languageHelper.savePreference("catnewdata10","");
        //set no data layout view
        noDataLayout = (LinearLayout) findViewById(R.id.nodatabox);
        // Hidden until showLessons finds nothing to list.
        noDataLayout.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar2);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // A grid with one column lays the lessons out as a single vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        LessonsViewModel lessonsViewModel = new LessonsViewModel();
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        String  lessons= preferences.getString("lessonslist",null);
        // Gson returns null for a null string, so with no cache lessonslist is null and the
        // progress bar stays visible until a reply arrives.
        List<Lesson> lessonslist=new Gson().fromJson(lessons, new LessonListTypeToken(this).getType());
        if(lessonslist!=null){
            progressBar.setVisibility(View.GONE);
            lessonsAdapter = new LessonAdapter(LessonsListActivity.this, lessonslist);
            recyclerView.setAdapter(lessonsAdapter);
            recyclerView.scrollToPosition(0);
        }

        boolean status = false;
        ConnectivityManager cm = (ConnectivityManager) languageHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                // Online means any network is in the CONNECTED state; the loop stops at the first
                // one it finds.
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        status = true;
                        break;
                    }
                }
            }
        }
        if (status) {
            // Request the lessons from the API only once per view model
            if (lessonsViewModel.lessons == null) {
                lessonsViewModel.lessons = new MutableLiveData<>();
                // The response callback receives the view model and reports back through its
                // lessons LiveData.
                ApiClient.getRetrofit().create(ApiInterface.class).getLessonsData().enqueue(new LessonsResponseCallback(lessonsViewModel));
            }
            // With the activity as lifecycle owner, updates reach showLessons only while the
            // screen is active, and the observer is removed when it is destroyed.
            lessonsViewModel.lessons.observe(this, this::showLessons);
        }
        // Offline with nothing cached, the empty box shows at once.
        if (!status && lessonslist == null) showLessons(null);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        languageHelper.loadBannerAd(this,adContainer,null);
    }
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(this,MainActivity.class);
        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK combined with CLEAR_TASK clears the current task before MainActivity starts, so
        // this screen and anything beneath it leave the back stack.
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK );
        // super.onBackPressed is not called; this screen goes away only because its task is
        // cleared.
        startActivity(startMain);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Takes the same route as onBackPressed, so Up and Back behave alike.
                Intent startMain = new Intent(this,MainActivity.class);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(startMain);
                return true;
            case R.id.noti:
                // Returns true without doing anything, so the event is not passed on.
                return true;
            case R.id.chnagelang:
                languageHelper.switchLanguage(LessonsListActivity.this,this.getIntent());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.notification_only_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    /**
     * A null list (a failed reply, or one without a body) keeps the list and the cache already
     * shown, and shows the empty-state box when nothing is listed.
     */
    public void showLessons(List<Lesson> lessons) {
        if (lessons==null) {
            // An adapter means cached or earlier data is already on screen, so the empty box
            // appears only when nothing is listed.
            if (lessonsAdapter == null)
                noDataLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }

        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor loveItListEditor =preferences.edit();
        // Saves under the key onCreate reads, so this reply becomes the next offline cache; apply
        // writes it in the background.
        loveItListEditor.putString("lessonslist", new Gson().toJson(lessons));
        loveItListEditor.apply();


        progressBar.setVisibility(View.GONE);
        // A new adapter replaces the old one outright rather than updating it.
        lessonsAdapter = new LessonAdapter(LessonsListActivity.this, lessons);
        recyclerView.setAdapter(lessonsAdapter);
        recyclerView.scrollToPosition(0);
    }

}
