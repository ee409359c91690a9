/*
 * Tests the true/false quiz of chapter 401. The chapter row on the stub server is switched to the
 * "tf" quiz type, then the first question is opened and the test checks how answers are recorded.
 * Answers go into the "truefalseTrack" shared preference and into DataSyncManager's store of quiz
 * tracks that are not yet uploaded. A second test turns the "n" preference on and removes the
 * question's hasaudio field, and checks that the question still reaches the New state.
 */
package com.soldedor.eclass.truefalse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** H-04: a wrong, then the right true/false answer; the answers are kept for the server. */
@RunWith(RobolectricTestRunner.class)
public class TrueFalseActivityTest {

    @Test
    public void answersAreTrackedAndTheLastCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting gotoquiz on the chapter row makes the chapter's tap start TrueFalseActivity,
        // which openFirstQuestion expects.
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "tf");
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();

        TrueFalseFragment first = openFirstQuestion(chapters);
        assertEquals("New", first.status.getText().toString());
        first.true_btn.performClick();
        // Idling the main looper lets the first tap's work finish before the second tap, so the
        // wrong answer and the right one are recorded in that order.
        shadowOf(Looper.getMainLooper()).idle();
        first.false_btn.performClick();
        String track = SharedPrefs.getString2(app, "truefalseTrack", "");
        // The wrong answer's entry must come before the right one's in the tracked JSON; passing
        // track as the message prints the whole string if the check fails.
        assertTrue(track, track.indexOf("\"iscorrect\":\"N\"") < track.indexOf("\"iscorrect\":\"Y\""));
        // Waiting in the app's store for upload: the online quiz sends it with a later question's request.
        assertTrue(new DataSyncManager().getUnuploadedQuizTracks().stream()
                .anyMatch(attempt -> "8201".equals(attempt.getQuestionId()) && "Y".equals(attempt.getIsCorrect())));
    }

    /** H-04 with speech on: a question the server sends without an audio flag still shows. */
    @Test
    public void aQuestionWithoutAudioFlagShowsWhileSpeechIsOn() throws Exception {
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "tf");
        // The same shared store row is edited, so question 8201 reaches the app without any
        // hasaudio field.
        StubServer.start().store().find("quiz_questions", "questionid", "8201").remove("hasaudio");
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();
        // The preference is written after openChapters but before the chapter is tapped, so the
        // quiz opens with "n" already set to "y".
        SharedPrefs.putString(chapters, "n", "y");

        TrueFalseFragment first = openFirstQuestion(chapters);
        assertEquals("New", first.status.getText().toString());
    }

    private TrueFalseFragment openFirstQuestion(EclassChapterActivity chapters) {
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0).performClick();
        TrueFalseActivity quiz = EclassChapterActivityTest.open(TrueFalseActivity.class, shadowOf(chapters).getNextStartedActivity());
        // A TrueFalseFragment counts only once its response field is set; the same filter then
        // picks that fragment, so the status and buttons are read from a question that has its
        // data.
        TestSupport.waitFor(() -> quiz.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof TrueFalseFragment && ((TrueFalseFragment) f).response != null));
        return (TrueFalseFragment) quiz.getSupportFragmentManager().getFragments().stream().filter(
                f -> f instanceof TrueFalseFragment && ((TrueFalseFragment) f).response != null).findFirst().get();
    }
}
