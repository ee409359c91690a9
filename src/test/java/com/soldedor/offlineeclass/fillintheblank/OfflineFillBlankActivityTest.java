/*
 * Opens the practice, taps its fill-in-the-blanks entry, fills the one question's blank, and then
 * uses the finished screen's rematch. play checks that both the first start and the rematch show
 * the same question text.
 */
package com.soldedor.offlineeclass.fillintheblank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragmentTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.PracticeFinishedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H-07: the downloaded fill-in-the-blanks quiz of chapter 401, played to its end and played again. */
@RunWith(RobolectricTestRunner.class)
public class OfflineFillBlankActivityTest {

    /**
     * The quiz is expected to end on its third tile, as the finished screen is built from the
     * player's next started activity.
     */
    @Test
    public void rematchPlaysTheSameFillInTheBlanksQuizAgain() throws Exception {
        QuizzesAndExerciseFragment practice = QuizzesAndExerciseFragmentTest.openPractice();
        // the first tap downloads the quiz, then starts its player
        QuizzesAndExerciseFragmentTest.tap(practice, 2);
        // started returns the intent the practice screen started for that player class, once the
        // download has finished.
        OfflineFillBlankActivity player = play(PaymentPartnersActivityTest.started(practice.getActivity(), OfflineFillBlankActivity.class));

        // three tiles fill the blank's three slots, which ends the one-question quiz
        GridView tiles = player.findViewById(R.id.optionslist);
        for (int i = 0; i < 3; i++) {
            // Positions 0 to 2 are passed as both position and id, with no view, since only the
            // grid's item listener is exercised.
            tiles.performItemClick(null, i, i);
        }
        PracticeFinishedActivity finished = Robolectric.buildActivity(PracticeFinishedActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        finished.findViewById(R.id.btnRematch).performClick();
        // Passing the rematch's start through play asserts that it reopens the same player with
        // the same question.
        play(shadowOf(finished).getNextStartedActivity());
    }

    /** Starts the fill-in-the-blanks player with that intent and waits for its question. */
    private static OfflineFillBlankActivity play(Intent start) {
        // The question is waited for because it is built after setup, and its word views are
        // joined in order.
        assertEquals(OfflineFillBlankActivity.class.getName(), start.getComponent().getClassName());
        OfflineFillBlankActivity player = Robolectric.buildActivity(OfflineFillBlankActivity.class, start).setup().get();
        TestSupport.waitFor(() -> player.findViewById(R.id.question_coll) != null);
        ViewGroup words = player.findViewById(R.id.question_coll);
        StringBuilder question = new StringBuilder();
        for (int i = 0; i < words.getChildCount(); i++) {
            question.append(((TextView) words.getChildAt(i)).getText());
        }
        // the blank shows as spaces
        assertEquals("Plants make their food with light from the .", question.toString().replaceAll("\\s+", " ").trim());
        return player;
    }
}
