/*
 * Main menu screen: it applies the saved language, starts loading an interstitial ad, and lets the
 * timetable button show that ad instead of navigating. AdListener keeps interstitialAd in step
 * with the load result. onClickTimetable uses it to choose between showing the ad and opening
 * DateselectActivity directly.
 */
package com.norlano.immunization;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdCallback;
import app.locale.AppHelper;

import com.norlano.immunization.lessons.LessonsListActivity;
import com.norlano.immunization.timetable.DateselectActivity;

import d.d.b.a.a.f_2;
import d.d.b.a.a.m;
import d.d.b.a.e.a.es;
import d.d.b.a.e.a.lr;
import d.d.b.a.e.a.o30;
import d.d.b.a.e.a.ov;

public class MainActivity extends AppCompatActivity {
    public AppHelper languageHelper;
    public d.d.b.a.a.b0.a interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageHelper = new AppHelper(this);
        // Only "hi" is kept; any other stored value falls back to "en".
        if (languageHelper.getLanguage().equals("hi")){
            languageHelper.applyLocale(getApplicationContext(),"hi");
        }else{
            languageHelper.applyLocale(getApplicationContext(),"en");
        }
        setContentView(R.layout.activity_main);
        String adUnitId = getResources().getString(R.string.int_ad_unit_id);
        f_2 adRequest = new f_2(new f_2.a());
        // The load is asynchronous. Until AdListener reports back, interstitialAd stays null and
        // the timetable button navigates without an ad.
        d.d.b.a.a.b0.a.a(this, adUnitId, adRequest, new AdListener());
    }

    /** Interstitial load callback; its full-screen callback reaches this activity through it. */
    public class AdListener extends d.d.b.a.a.b0.b_2 {
        @Override
        public void a(m loadAdError) {
            // A failed load leaves no ad, so the button goes straight to the timetable.
            interstitialAd = null;
        }

        @Override
        public void b(Object interstitialAd1) {
            interstitialAd = (d.d.b.a.a.b0.a) interstitialAd1;
            // The callback receives the listener rather than the activity, and reaches the
            // activity through getActivity.
            InterstitialAdCallback fullScreenContentCallback = new InterstitialAdCallback(this);
            o30 ad = (o30) interstitialAd;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                es adManager = ad.c;
                if (adManager != null) {
                    adManager.N0(new lr(fullScreenContentCallback));
                }
            } catch (RemoteException e) {
                ov.c3("#007 Could not call remote method.", e);
            }
        }

        public MainActivity getActivity() {
            return MainActivity.this;
        }
    }

    public void golesson(View view){
        languageHelper.openActivity(MainActivity.this, LessonsListActivity.class);
    }
    public void onClickTimetable(View view) {
        // With an ad loaded, this method only shows it and does not open DateselectActivity
        // itself.
        if (interstitialAd != null) {
            interstitialAd.b(this);
        } else {
            languageHelper.openActivity(MainActivity.this, DateselectActivity.class);
        }
    }
}
