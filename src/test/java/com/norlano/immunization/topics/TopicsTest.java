/*
 * Robolectric tests of the lesson, topic list and topic pager screens, run against a local content
 * server that the @Before method points Screens at. openTopicsOfLessonOne clicks the first lesson,
 * catches the intent that the click starts and opens TopicslistActivity with it. Screens.waitFor
 * holds the test until asynchronous loads have filled the views. The language lives in the default
 * preferences under lang_pref_key, and the tests check titles, answers, images, shared text and
 * the topic cache in that language. Every activity opened through open is kept in screens and
 * destroyed after the test.
 */
package com.norlano.immunization.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlano.immunization.R;
import com.norlano.immunization.Screens;
import com.norlano.immunization.lessons.LessonsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Native graphics mode makes decoded bitmaps carry real pixels, which the colour check in the
 * Hindi page test reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicsTest {
    /**
     * Controllers are kept in opening order, so in tests that begin with openTopicsOfLessonOne,
     * index 0 is the lesson list.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void useContentServer() {
        // Resets the server path before each test, since aFailedReplyShowsTheEmptyBox switches it.
        Screens.useContentServer("");
    }

    @After
    public void close() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Activities started by a click are only recorded by Robolectric, not launched, so the
        // tests open them here with the recorded intent. A null intent is used for the lesson
        // list.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static void setLanguage(String language) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() is synchronous, so an activity created right after this already sees the new
        // language.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.lang_pref_key), language).commit();
    }

    private static String language() {
        Context app = RuntimeEnvironment.getApplication();
        // Gives null when no language has been stored.
        return PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.lang_pref_key), null);
    }

    /** The lesson list of lesson 1, fetched from the server. */
    private TopicslistActivity openTopicsOfLessonOne() {
        LessonsListActivity lessons = open(LessonsListActivity.class, null);
        // Waits until all three lesson rows are laid out, because clicking earlier would find no
        // child.
        Screens.waitFor(() -> lessons.recyclerView.getChildCount() == 3);
        lessons.recyclerView.getChildAt(0).performClick();
        TopicslistActivity topics = open(TopicslistActivity.class, shadowOf(lessons).getNextStartedActivity());
        // Lesson 1 has two topics, so the list is ready once both rows exist.
        Screens.waitFor(() -> topics.recyclerView.getChildCount() == 2);
        return topics;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The page the pager shows. */
    private static View currentPage(TopicsActivity activity) {
        // The pager keeps neighbouring pages as children in no fixed order. The page on screen is
        // the one whose left edge equals the pager's scroll offset.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            if (page.getLeft() == activity.viewPager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void aLessonOpensItsTopicsTitledInTheChosenLanguageAndCachesThem() {
        TopicslistActivity topics = openTopicsOfLessonOne();
        assertEquals(1, topics.lessonId);
        assertEquals("Vaccines at birth", topics.getSupportActionBar().getTitle().toString());
        assertEquals("What is the BCG vaccine?", text(topics.recyclerView.getChildAt(0), R.id.topic));
        // The fetched topic list is cached under a key that includes the lesson id 1.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(topics).getString("topicslist1_4", "")
                .contains("What is the BCG vaccine?"));

        // Reopening with the same intent after switching to Hindi must retitle the list in Hindi.
        setLanguage("hi");
        TopicslistActivity hindi = open(TopicslistActivity.class, topics.getIntent());
        assertEquals("जन्म के समय के टीके", hindi.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void answersAreFormattedHtmlAndAnEmptyOneIsHidden() {
        TopicslistActivity topics = openTopicsOfLessonOne();
        TextView answer = topics.recyclerView.getChildAt(0).findViewById(R.id.ans);
        assertEquals(View.VISIBLE, answer.getVisibility());
        // The answer arrives as HTML and is shown as plain text, so a line break in the markup
        // becomes "\n".
        assertEquals("BCG protects the child against tuberculosis (TB).\nIt is given at birth.",
                answer.getText().toString());
        // The second topic's answer is empty, so its view must be GONE rather than left as an
        // empty line.
        assertEquals(View.GONE, topics.recyclerView.getChildAt(1).findViewById(R.id.ans).getVisibility());
    }

    @Test
    public void aFailedReplyShowsTheEmptyBox() {
        // Pointing at "missing/" makes the topics request fail. The empty box must then show and
        // no cache entry may be written. The path is reset afterwards, as @Before does for the
        // next test.
        Screens.useContentServer("missing/");
        Context app = RuntimeEnvironment.getApplication();
        TopicslistActivity topics = open(TopicslistActivity.class, new Intent(app, TopicslistActivity.class).putExtra("lessonid", 1));
        Screens.waitFor(() -> topics.noDataBox.getVisibility() == View.VISIBLE);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("topicslist1_4"));
        Screens.useContentServer("");
    }

    @Test
    public void aTopicOpensItsPageInTheChosenLanguageAndSharesThatText() {
        setLanguage("hi");
        TopicslistActivity topics = openTopicsOfLessonOne();
        topics.recyclerView.getChildAt(1).performClick();
        TopicsActivity pages = open(TopicsActivity.class, shadowOf(topics).getNextStartedActivity());

        // Clicking row 1 must open the pager on item 1. The title format, including the double
        // space, is checked verbatim.
        assertEquals(1, pages.viewPager.getCurrentItem());
        assertEquals("2 of  2", pages.viewPager.getAdapter().getPageTitle(1).toString());
        View page = currentPage(pages);
        assertEquals("जन्म के समय पोलियो की खुराक क्यों दी जाती है?", text(page, R.id.topic));
        assertTrue(text(page, R.id.ans).startsWith("पोलियो की शून्य खुराक"));
        ImageView image = page.findViewById(R.id.img);
        // The image loads asynchronously, so the test waits until a bitmap replaces the
        // placeholder.
        Screens.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The stand-in's Hindi images are green, the English ones red.
        assertEquals(Color.rgb(0x43, 0xA0, 0x47), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        // Share opens a chooser whose wrapped intent carries the text: the question, a line of
        // eight asterisks, then the rest.
        page.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(pages).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("जन्म के समय पोलियो की खुराक क्यों दी जाती है?\n********\n"));
    }

    @Test
    public void aTopicWithoutAnImageHidesIt() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TopicsActivity.class).putExtra("lessonid", 2).putExtra("position", 1);
        // Seeds the lesson 2 cache with two topics whose English image is empty. Position 1 shows
        // the second topic, whose image view must be GONE.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("topicslist2_4",
                "[{\"id\":202,\"qu_eng\":\"Q\",\"ans_eng\":\"\",\"img_eng\":\"\"},"
                        + "{\"id\":203,\"qu_eng\":\"Q2\",\"ans_eng\":\"\",\"img_eng\":\"\"}]").commit();
        TopicsActivity pages = open(TopicsActivity.class, intent);
        assertEquals(View.GONE, currentPage(pages).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void theLanguageSwitchReopensTheSameLessonAndPageInTheOtherLanguage() {
        TopicslistActivity topics = openTopicsOfLessonOne();
        Intent intent = new Intent(topics, TopicsActivity.class).putExtra("lessonid", 1).putExtra("position", 1);
        TopicsActivity pages = open(TopicsActivity.class, intent);
        // Switching from English stores "hi", finishes the pager and restarts it with the same
        // lesson id and position.
        pages.onOptionsItemSelected(new RoboMenuItem(R.id.chnagelang));

        assertEquals("hi", language());
        assertTrue(pages.isFinishing());
        Intent reopened = shadowOf(pages).getNextStartedActivity();
        assertEquals(1, reopened.getIntExtra("position", -1));
        assertEquals(1, reopened.getIntExtra("lessonid", -1));
        TopicsActivity hindi = open(TopicsActivity.class, reopened);
        assertEquals("जन्म के समय पोलियो की खुराक क्यों दी जाती है?", text(currentPage(hindi), R.id.topic));

        // Any language but English switches to English, on the list screens too.
        for (AppCompatActivity screen : new AppCompatActivity[] {topics, (LessonsListActivity) screens.get(0).get()}) {
            setLanguage("hi");
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.chnagelang));
            assertEquals("en", language());
            assertEquals(screen.getIntent(), shadowOf(screen).getNextStartedActivity());
        }
    }
}
