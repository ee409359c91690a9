/*
 * Plays homework quizzes in PlayHomework under the instrumentation looper mode. UI actions are
 * sent to the main thread with runOnMainSync, while the test thread polls for outcomes with
 * until(). list() logs in and opens the homework list, and play() taps a title's objective button
 * and builds the player from the intent that tap returns. pagesShown waits for both question pages
 * and ends their web view loading by hand. Results are read from the stub store's ehw_students
 * rows: the submission date and the score of homework 702.
 */
package com.soldedor.myhomework.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkListActivity;
import com.soldedor.myhomework.HomeworkSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * L-09: the student goes through the homework's questions and submits it. The quiz screen's
 * timers repost themselves at once, so its main looper never idles: here it runs on its own
 * thread (as on a device) and the test only looks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PlayHomeworkTest {

    @Test
    public void submittingRecordsTheHomeworkAndShowsTheScore() throws Exception {
        PlayHomework play = play();
        // The "1/2" page indicator shows that the questions have loaded before submitting.
        until(() -> ParentSteps.shows(play.getWindow().getDecorView(), "1/2"));

        // Submitting through the menu item has to run on the main thread; the player then finishes
        // and starts the score screen.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> play.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit)));
        until(play::isFinishing);

        assertEquals(ScoreActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        // Every row for homework 702 must have a non-empty submission date; with no rows the loop
        // checks nothing.
        for (JsonObject row : StubServer.start().store().where("ehw_students", "studenthomeworkmasterid", "702")) {
            assertNotEquals("", row.get("objsubmitteddate").getAsString());
        }
    }

    @Test
    public void theTeachersQuestionsShowOnTheirPages() throws Exception {
        PlayHomework play = play();
        pagesShown(play);

        // The shadow reports the HTML each web view was given, which is how the question text is
        // checked without rendering.
        assertTrue(shadowOf((WebView) play.findViewById(R.id.mcqquestion)).getLastLoadDataWithBaseURL().data.contains("Which word is a noun?"));
        assertTrue(shadowOf((WebView) play.findViewById(R.id.questio_text)).getLastLoadDataWithBaseURL().data.contains("'Happy' is a verb."));
        assertTrue(ParentSteps.shows(play.getWindow().getDecorView(), "table"));
    }

    @Test
    public void theRightOptionScores() throws Exception {
        PlayHomework play = play();
        pagesShown(play);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ((RecyclerView) play.findViewById(R.id.mlistView)).getChildAt(1).performClick();
            play.findViewById(R.id.false_btn).performClick();
            play.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        });
        until(play::isFinishing);

        JsonObject row = StubServer.start().store().find("ehw_students", "studenthomeworkmasterid", "702");
        assertEquals("2/2", row.get("score").getAsString());
    }

    /** A true/false question left unanswered does not score: only the MCQ, answered right, counts. */
    @Test
    public void aSkippedTrueFalseQuestionDoesNotScore() throws Exception {
        PlayHomework play = play();
        pagesShown(play);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ((RecyclerView) play.findViewById(R.id.mlistView)).getChildAt(1).performClick();
            play.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        });
        until(play::isFinishing);

        // Only the MCQ counts here, so the recorded score is "1/2".
        assertEquals("1/2", StubServer.start().store().find("ehw_students", "studenthomeworkmasterid", "702").get("score").getAsString());
    }

    /** L-09: two homeworks played one after the other, the first player gone before the second opens. */
    @Test
    public void aSecondHomeworkPlaysAfterTheFirst() throws Exception {
        // "Nouns and verbs" not yet submitted: Asha has two to play
        StubServer.start().store().find("ehw_students", "studenthomeworkmasterid", "701").addProperty("objsubmitteddate", "");
        HomeworkListActivity list = list();
        for (String title : new String[]{"Nouns and verbs", "Adjectives"}) {
            ActivityController<PlayHomework> play = play(list, title);
            until(() -> ParentSteps.shows(play.get().getWindow().getDecorView(), "1/2"));
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> play.get().findViewById(R.id.right_arrow).performClick());
            until(() -> ParentSteps.shows(play.get().getWindow().getDecorView(), "2/2"));
            InstrumentationRegistry.getInstrumentation().runOnMainSync(
                    () -> play.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_submit)));
            until(play.get()::isFinishing);
            // The finished player is paused, stopped and destroyed on the main thread before the
            // next one is built, so two players never coexist.
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> play.pause().stop().destroy());
        }

        // After both passes the later homework, 702, must carry a submission date.
        assertNotEquals("", StubServer.start().store().find("ehw_students", "studenthomeworkmasterid", "702").get("objsubmitteddate").getAsString());
    }

    /**
     * Waits for both pages' questions (MCQ 901, true/false 902) to be put into their web views,
     * then ends their loading as a device's renderer would (Robolectric renders none) and waits for
     * the options to show.
     */
    private static void pagesShown(PlayHomework play) throws InterruptedException {
        int[] pages = {R.id.mcqquestion, R.id.questio_text};
        // Both pages must have received their HTML before the finishing callbacks are sent;
        // otherwise onPageFinished would run before the content exists.
        until(() -> loaded(play, pages[0]) && loaded(play, pages[1]));
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            for (int page : pages) {
                WebView view = play.findViewById(page);
                // onPageFinished is called through each view's client as a renderer would, which
                // lets the player show the options.
                view.getWebViewClient().onPageFinished(view, "");
            }
        });
        // "table" and "False" appearing shows that the MCQ options and the true/false buttons are
        // on screen.
        until(() -> ParentSteps.shows(play.getWindow().getDecorView(), "table")
                && ParentSteps.shows(play.getWindow().getDecorView(), "False"));
    }

    private static boolean loaded(PlayHomework play, int page) {
        WebView view = play.findViewById(page);
        // The view is null until the player has inflated that page, so both checks are needed.
        return view != null && shadowOf(view).getLastLoadDataWithBaseURL() != null;
    }

    private static PlayHomework play() throws InterruptedException {
        // Opens the list and plays the "Adjectives" homework.
        return play(list(), "Adjectives").get();
    }

    /** The student's homework list (started as the student: nothing opens it). */
    private static HomeworkListActivity list() throws InterruptedException {
        HomeworkListActivity[] list = new HomeworkListActivity[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            ActivityController<HomeworkListActivity> screen = Robolectric.buildActivity(HomeworkListActivity.class);
            try {
                // Logging in on the unstarted activity happens before setup, so its creation
                // already sees the login. The checked IOException is wrapped because the Runnable
                // cannot throw it.
                TestSupport.logIn(screen.get());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            list[0] = screen.setup().get();
        });
        // The list loads asynchronously; the test waits for the "Adjectives" entry before any tap.
        until(() -> ParentSteps.shows(list[0].findViewById(R.id.recyclerview), "Adjectives"));
        return list[0];
    }

    /** The homework of that title tapped on the list. */
    private static ActivityController<PlayHomework> play(HomeworkListActivity list, String title) {
        List<ActivityController<PlayHomework>> started = new ArrayList<>();
        // The controller is created on the main thread and passed out through a list, because the
        // lambda cannot return a value.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> started.add(Robolectric.buildActivity(PlayHomework.class,
                HomeworkSteps.tap(list, title, R.id.objbtn)).setup()));
        return started.get(0);
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, then fails with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
