/*
 * Runs the app under Robolectric from MainActivity, pointing the API URL property at
 * ContentServer, and drives it screen by screen from the command line. The screens list acts as
 * the back stack, with the last controller on top. start() shows the first screen, then for each
 * step calls act() on the top screen, follow() to open started activities and destroy finished
 * ones, and show() to print visible texts and the newest toast and write a numbered PNG. The shots
 * and lastToast fields carry state between show() calls.
 */
package com.norlano.immunization;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): runs the app in its host, Robolectric, as the launcher does
 * (MyApplication, then MainActivity), with ApiClient pointed at the content server stand-in
 * (stubs/server). It prints the text each screen shows and writes a screenshot of it to
 * target/start/. -Dsteps="a;b;..." goes on the way a user does: each step taps the view or menu
 * item showing that text, or is "back", "up" or "swipe" (the next page).
 */
@RunWith(ContentProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Back stack of live screens, bottom first; top() reads the last entry, so callers need it
     * non-empty.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Counts screenshots so file names sort in the order they were taken: 01-MainActivity.png,
     * then 02-….
     */
    private int shots;
    /**
     * Last toast text printed; ShadowToast keeps returning the latest toast, so without this one
     * toast would be printed again under every later screen.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        // Set before MainActivity is built so the app's first API call already uses the server's
        // address.
        System.setProperty("immunization.api.url", ContentServer.baseUrl());
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        show();
        // With no steps property, "".split(";") yields one empty string, which the check below
        // skips, so only the first screen is shown. "Lessons; back" gives "Lessons" and " back",
        // and both are trimmed before use.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            act(top(), step.trim());
            follow();
            // A back press on the last remaining screen finishes it; close() then empties the
            // stack and there is nothing left to draw.
            if (screens.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            show();
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /**
     * The keywords are checked first, so a view whose text is exactly "back", "up" or "swipe"
     * cannot be tapped by its text. Other steps try a visible TextView with that exact text, then
     * a visible options-menu item with that title, and otherwise throw.
     */
    private void act(Activity activity, String step) {
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.equals("up")) {
            // Sends the action bar's Up button as a menu item click with the home id.
            shadowOf(activity).clickMenuItem(android.R.id.home);
        } else if (step.equals("swipe")) {
            ViewPager pager = (ViewPager) find(activity.getWindow().getDecorView(), v -> v instanceof ViewPager);
            // smoothScroll is false so the page changes at once instead of animating across
            // settle() rounds.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        } else {
            View view = find(activity.getWindow().getDecorView(),
                    v -> v instanceof TextView && step.contentEquals(((TextView) v).getText()));
            if (view != null) {
                // The matching text often sits inside a clickable row or button, so this climbs to
                // the nearest ancestor with a click listener. It stops at the decor view, whose
                // parent is not a View.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return;
            }
            // A fresh menu is filled by the activity itself, so items appear just as
            // onCreateOptionsMenu builds them; only visible items can be chosen.
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && step.contentEquals(item.getTitle())) {
                    activity.onOptionsItemSelected(item);
                    return;
                }
            }
            throw new IllegalArgumentException("Nothing on the screen reads \"" + step + "\"");
        }
    }

    /** Opens what the app started and closes what it finished, as Android would. */
    private void follow() {
        // Settling first lets work posted by the tap run, so intents it starts are queued before
        // the loop reads them.
        settle();
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so this loop drains every start
        // made since the last call, including those made by screens opened inside the loop.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Share choosers are only printed, with the title, subject and text of the wrapped
            // intent; no screen is pushed for them.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("[chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\"] subject: "
                        + shared.getStringExtra(Intent.EXTRA_SUBJECT) + "\n" + shared.getStringExtra(Intent.EXTRA_TEXT));
                continue;
            }
            // A clear-task start finishes every screen on the stack, so close() below destroys
            // them all before the new screen is pushed.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> screen : screens) {
                    screen.get().finish();
                }
            }
            // Destroys screens that finished together with the start, such as one that calls
            // finish() after startActivity, before the new screen covers the rest.
            close();
            if (!screens.isEmpty()) {
                // The covered screen goes to stopped, as Android does when another activity comes
                // in front of it.
                screens.get(screens.size() - 1).pause().stop();
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Built with the intent so the new screen's getIntent() returns the extras it was
            // started with.
            screens.add(Robolectric.buildActivity(type, intent).setup());
            // Lets the new screen's own loading and starts run before the next queued intent is
            // taken.
            settle();
        }
        // Catches screens finished by the step itself, such as a back press, when nothing was
        // started.
        boolean topClosed = close();
        if (topClosed && !screens.isEmpty()) {
            // Only when the top screen went away does the one now uncovered come back from stopped
            // to resumed.
            screens.get(screens.size() - 1).restart().resume();
        }
        settle();
    }

    /** Destroys finished screens; tells whether the top one was among them. */
    private boolean close() {
        // Walking from the end means remove(i) never shifts an index still to be visited. The top
        // check runs before removal: with [Main, Lessons] and Lessons finishing, i = 1 equals size
        // - 1, so the result is true.
        boolean topClosed = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                topClosed |= i == screens.size() - 1;
                screens.remove(i).pause().stop().destroy();
            }
        }
        return topClosed;
    }

    /** Lets the network, Glide and the main thread finish what they have started. */
    private void settle() {
        // 30 rounds of 20 ms of main-looper time plus 30 ms of real sleep: about 600 ms of virtual
        // time and 900 ms of wall time. The sleep lets background threads post their results,
        // which the next idle then runs.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void show() throws Exception {
        // Settles again so content that arrived after follow() is drawn and printed.
        settle();
        Activity activity = top();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast counts only when its text differs from the last one printed, so repeating the
        // same text is not printed twice in a row.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("[toast] " + toast);
            lastToast = toast;
        }
        // The bitmap takes the decor view's laid-out size, so the PNG matches the whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        // Creates target/start on first use; mkdirs() also covers missing parent directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot: " + file + ")");
    }

    private static boolean onScreen(View view) {
        // isShown() requires this view and every ancestor to be visible and attached.
        // getGlobalVisibleRect() is false when the view is fully clipped, which hides pages of a
        // ViewPager that lie off screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void printTexts(View view) {
        // A hidden or clipped view ends the walk for its whole subtree, so texts inside it are
        // never printed.
        if (!onScreen(view)) {
            return;
        }
        // Empty TextViews are skipped so blank lines don't appear in the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The first view on screen, depth first, that matches. */
    private static View find(View view, Predicate<View> match) {
        // Hidden or clipped subtrees are pruned, so act() can only tap what a user could see.
        if (!onScreen(view)) {
            return null;
        }
        // Pre-order: a parent is tested before its children, and the first child subtree with a
        // match wins.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
