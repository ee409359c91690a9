/*
 * Downloads and opens the practice's true/false quiz and answers its first statement "false". One
 * test plays it again through the finished screen's rematch, and another reads the answer back
 * from shared preferences. The shared answerFalse helper sets up MediaPlayer emulation before the
 * player starts, and play asserts the question text on every start.
 */
package com.soldedor.offlineeclass.truefalse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragmentTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.util.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/** H-07: the downloaded true/false quiz of chapter 401, played to its end and played again. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrueFalseActivityTest {

    /**
     * Answering the one question ends the quiz, so the player's next started activity is the
     * finished screen.
     */
    @Test
    public void rematchPlaysTheSameTrueFalseQuizAgain() throws Exception {
        OfflineTrueFalseActivity player = answerFalse();
        PracticeFinishedActivity finished = Robolectric.buildActivity(PracticeFinishedActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        finished.findViewById(R.id.btnRematch).performClick();
        play(shadowOf(finished).getNextStartedActivity());
    }

    /**
     * The answer is stored as a JSON array string under "truefalseTrack". The "[]" default would
     * make getJSONObject(0) throw if nothing had been tracked.
     */
    @Test
    public void aPracticeAnswerIsTrackedAsAJsonRecord() throws Exception {
        OfflineTrueFalseActivity player = answerFalse();
        JSONObject record = new JSONArray(SharedPrefs.getString(player, "truefalseTrack", "[]")).getJSONObject(0);
        // "Y" because the statement is false and the answer given was false.
        assertEquals("Y", record.getString("iscorrect"));
    }

    /** The practice's true/false quiz downloaded and started, its first question answered "false". */
    private static OfflineTrueFalseActivity answerFalse() throws Exception {
        // with no music stored, the player starts a new MediaPlayer, which a device ignores
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        // The create listener is set before the practice opens, so every MediaPlayer the player
        // creates emulates invalid-state calls instead of failing on them.
        QuizzesAndExerciseFragment practice = QuizzesAndExerciseFragmentTest.openPractice();
        // the first tap downloads the quiz, then starts its player
        QuizzesAndExerciseFragmentTest.tap(practice, 1);
        // The tap at index 1 is the true/false entry, and started waits for its player's start
        // intent.
        OfflineTrueFalseActivity player = play(PaymentPartnersActivityTest.started(practice.getActivity(), OfflineTrueFalseActivity.class));
        // The player is returned after the tap without waiting, so callers read whatever the click
        // changed on the main thread.
        player.findViewById(R.id.false_btn).performClick();
        return player;
    }

    /** Starts the true/false player with that intent and waits for its question. */
    private static OfflineTrueFalseActivity play(Intent start) {
        assertEquals(OfflineTrueFalseActivity.class.getName(), start.getComponent().getClassName());
        OfflineTrueFalseActivity player = Robolectric.buildActivity(OfflineTrueFalseActivity.class, start).setup().get();
        // The question view is waited for before its text is read, because the question is shown
        // after setup.
        TestSupport.waitFor(() -> player.findViewById(R.id.tvQuestion) != null);
        assertEquals("Q1. A stone is a living thing.", ((TextView) player.findViewById(R.id.tvQuestion)).getText().toString());
        return player;
    }
}
