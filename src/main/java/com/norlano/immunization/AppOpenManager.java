/*
 * Keeps at most one preloaded app open ad and tries to show it whenever the whole process returns
 * to the foreground. The constructor hooks the instance into two places. The activity callbacks
 * track the activity to show the ad over, and the process lifecycle's ON_START drives onStart.
 * onStart shows a fresh ad or, if there is none, calls loadAd, whose success callback stores the
 * ad and its load time for the next foreground visit. appOpenAd and loadTime are the shared state
 * that isAdAvailable checks.
 */
package com.norlano.immunization;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdCallback;

import d.d.b.a.a.m;
import d.d.b.a.a.o;
import d.d.b.a.a.v.a;
import d.d.b.a.c.b_2;
import d.d.b.a.e.a.ar;
import d.d.b.a.e.a.es;
import d.d.b.a.e.a.h60;
import d.d.b.a.e.a.hr;
import d.d.b.a.e.a.jr;
import d.d.b.a.e.a.kq;
import d.d.b.a.e.a.lq;
import d.d.b.a.e.a.ov;
import d.d.b.a.e.a.rq;
import d.d.b.a.e.a.sk;
import d.d.b.a.e.a.tk;
import d.d.b.a.e.a.wt;
import d.d.b.a.e.a.xt;

import java.util.Date;

/**
 * Loads app open ads and shows them when the app moves to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so it is shared by every instance; onStart reads it, but nothing in this class sets
     * it.
     */
    public static boolean isShowingAd = false;
    public a.a_2 loadCallback;
    public final MyApplication app;

    /**
     * Set only by the load success callback; null until the first load succeeds.
     */
    public a appOpenAd = null;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch, set together with appOpenAd; it is only read alongside a
     * non-null ad, so its starting 0 never makes an ad count as available.
     */
    public long loadTime = 0;

    public AppOpenManager(MyApplication app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        // A process-wide observer: ON_START fires when the app as a whole comes to the foreground,
        // not on every switch between its activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A failed load is ignored and appOpenAd stays as it was, so the next onStart will try to
        // load again.
        loadCallback =
                new a.a_2() {
                    @Override
                    public void b(Object ad) {
                        appOpenAd = (a) ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void a(m loadAdError) {
                    }
                };
        wt requestBuilder = new wt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        xt request = new xt(requestBuilder);
        String adUnitId = app.getString(R.string.end_ad_unit_id);
        o.k(app, "Context cannot be null.");
        o.k(adUnitId, "adUnitId cannot be null.");
        h60 adapterCreator = new h60();
        kq requestFactory = kq.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            lq adSize = lq.f();
            hr clientApi = jr.f.b;
            es adManager = (es) new ar(clientApi, app, adSize, adUnitId, adapterCreator).d(app, false);
            rq orientation = new rq(1);
            if (adManager != null) {
                adManager.Y2(orientation);
                adManager.a2(new sk(loadCallback, adUnitId));
                adManager.g0(requestFactory.a(app, request));
            }
        } catch (RemoteException e) {
            ov.c3("#007 Could not call remote method.", e);
        }
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable, so onStart calls loadAd to fetch a
        // replacement instead of showing it.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded 3.5 hours ago gives 12,600,000 ms, under 4 × 3,600,000 =
        // 14,400,000, so it is still usable; after 4 hours it is not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the last started or resumed activity, which is the one the ad is shown over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is not current, so the field
        // never holds a destroyed activity.
        currentActivity = null;
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Show the ad (if available) when the app moves to foreground.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);

            // The loaded object is cast to its concrete type so the full-screen callback can be
            // attached to it before the show call.
            tk ad = (tk) appOpenAd;
            ad.b.k = fullScreenContentCallback;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ad.a.T1(new b_2<>(currentActivity), ad.b);
            } catch (RemoteException e) {
                ov.c3("#007 Could not call remote method.", e);
            }

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Every branch that does not show an ad starts a load. That load returns at once when
            // a fresh ad is already held, for example while another ad is showing.
            loadAd();
        }
        Log.d(LOG_TAG, "onStart");
    }
}
