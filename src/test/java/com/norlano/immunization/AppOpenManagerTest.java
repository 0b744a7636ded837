package com.norlano.immunization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.AppOpenAdCallback;

import d.d.b.a.e.a.tk;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** ProcessLifecycleOwner outlives each test, so the whole foreground/background story is one test. */
@RunWith(ContentProvidersTestRunner.class)
public class AppOpenManagerTest {

    /** Past ProcessLifecycleOwner's 700 ms delay the app is in the background (ON_STOP). */
    private static void backgroundThenForeground(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        // One second is past the 700 ms delay, so ON_STOP has been delivered before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The restart brings the app back to the foreground, which is when the manager decides
        // whether to show or load an ad.
        controller.restart().resume(); // restart() also starts the activity
    }

    @Test
    public void loadsOnForegroundAndShowsOnTheNextUnlessStaleOrAnotherIsShowing() {
        // The manager is created before the activity starts, so the first start counts as a
        // foreground and triggers a load.
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tk first = (tk) manager.appOpenAd;
        assertNotNull(first);
        assertNull(first.b.k);

        // Older than four hours: not shown, another is loaded.
        manager.loadTime = System.currentTimeMillis() - 4 * 3600 * 1000L - 60000;
        backgroundThenForeground(controller);
        tk fresh = (tk) manager.appOpenAd;
        assertNull(first.b.k);
        assertNotSame(first, fresh);

        // The fresh ad is under four hours old, so this foreground shows it and loads a
        // replacement.
        backgroundThenForeground(controller);
        assertTrue(fresh.b.k instanceof AppOpenAdCallback);
        assertFalse(AppOpenManager.isShowingAd);
        tk next = (tk) manager.appOpenAd;
        assertNotNull(next);
        assertNotSame(fresh, next);

        // While an ad is showing, the foreground shows no other; its close drops the ad and loads one.
        AppOpenAdCallback callback = new AppOpenAdCallback(manager);
        callback.c();
        assertTrue(AppOpenManager.isShowingAd);
        backgroundThenForeground(controller);
        assertNull(next.b.k);
        callback.a();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(next, manager.appOpenAd);

        controller.pause().stop().destroy();
        // This lets the pending ON_STOP run now, since ProcessLifecycleOwner carries it into later
        // tests otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
