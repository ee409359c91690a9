/*
 * Plays the offline fill-in-the-blank quiz of chapter 401, opened from the practice fragment
 * through QuizzesAndExerciseFragmentTest's helpers. The player's intent is caught with
 * PaymentPartnersActivityTest.started. The first test fills the blank, reaches the finished
 * screen, taps rematch, and checks with play() that the same question comes back. The second test
 * edits the stub store before opening the quiz, turning question 8301 into a two-blank question
 * and adding 8302, then checks what the player recorded in shared preferences.
 */
package com.soldedor.offlineeclass.fillintheblank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragmentTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** H-07: the downloaded fill-in-the-blanks quiz of chapter 401, played to its end and played again. */
@RunWith(RobolectricTestRunner.class)
public class OfflineFillBlankActivityTest {

    @Test
    public void rematchPlaysTheSameFillInTheBlanksQuizAgain() throws Exception {
        QuizzesAndExerciseFragment practice = QuizzesAndExerciseFragmentTest.openPractice();
        // the first tap downloads the quiz, then starts its player
        QuizzesAndExerciseFragmentTest.tap(practice, 2);
        // play() checks that the caught intent targets the player and that the question text
        // shows.
        OfflineFillBlankActivity player = play(PaymentPartnersActivityTest.started(practice.getActivity(), OfflineFillBlankActivity.class));

        // three tiles fill the blank's three slots, which ends the one-question quiz
        GridView tiles = player.findViewById(R.id.optionslist);
        for (int i = 0; i < 3; i++) {
            // The tile is clicked by position with no view; position and id are both i.
            tiles.performItemClick(null, i, i);
        }
        // Filling the last slot of the only question starts the finished screen, which is built
        // from the next started intent.
        PracticeFinishedActivity finished = Robolectric.buildActivity(PracticeFinishedActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        finished.findViewById(R.id.btnRematch).performClick();
        // The rematch intent goes through the same checks as the first start, so the same question
        // must show again.
        play(shadowOf(finished).getNextStartedActivity());
    }

    /** A first question of two blanks (sun, then leaf) is tracked as right once both are filled right. */
    @Test
    public void aQuestionWithTwoBlanksIsTrackedOnceBothAreFilled() throws Exception {
        JsonObject question = StubServer.start().store().find("quiz_questions", "questionid", "8301");
        // The copy is added as 8302 before the original is edited, so it keeps the one-blank
        // question, and the quiz has two questions.
        StubServer.start().store().add("quiz_questions", question.deepCopy()).addProperty("questionid", "8302");
        question.addProperty("question", "The ::BLANK:: lights the ::BLANK::.");
        // The second answer is copied from the first and only its option and hint change, so it
        // keeps the other fields an answer row has.
        JsonObject leaf = question.getAsJsonArray("answer").get(0).getAsJsonObject().deepCopy();
        leaf.addProperty("option", "leaf");
        leaf.addProperty("hint", "l,e,a,f");
        question.getAsJsonArray("answer").add(leaf);
        QuizzesAndExerciseFragment practice = QuizzesAndExerciseFragmentTest.openPractice();
        QuizzesAndExerciseFragmentTest.tap(practice, 2);
        OfflineFillBlankActivity player = Robolectric.buildActivity(OfflineFillBlankActivity.class,
                PaymentPartnersActivityTest.started(practice.getActivity(), OfflineFillBlankActivity.class)).setup().get();
        // Each page is a fragment whose "postion" argument is its index; the test waits until page
        // 0 has a view.
        TestSupport.waitFor(() -> player.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getArguments().getInt("postion") == 0 && f.getView() != null));
        View page = player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("postion") == 0).findFirst().get().getView();
        GridView tiles = page.findViewById(R.id.optionslist);
        // Three tiles tapped in this order fill the first blank's slots.
        for (int tile : new int[]{2, 0, 1}) {
            tiles.performItemClick(null, tile, tile);
        }
        // The view with id 1 is the second blank; tapping it moves input there.
        page.findViewById(1).performClick(); // the second blank
        // Four tiles, one per letter of the hint, fill the second blank.
        for (int tile = 0; tile < 4; tile++) {
            tiles.performItemClick(null, tile, tile);
        }
        // The track is stored as a JSON string, so a substring check confirms that question 8301
        // was recorded as correct.
        assertTrue(SharedPrefs.getString2(player, "fillinblankTrack", "").contains("\"questionid\":\"8301\",\"iscorrect\":\"Y\""));
    }

    /** Starts the fill-in-the-blanks player with that intent and waits for its question. */
    private static OfflineFillBlankActivity play(Intent start) {
        assertEquals(OfflineFillBlankActivity.class.getName(), start.getComponent().getClassName());
        OfflineFillBlankActivity player = Robolectric.buildActivity(OfflineFillBlankActivity.class, start).setup().get();
        TestSupport.waitFor(() -> player.findViewById(R.id.question_coll) != null);
        ViewGroup words = player.findViewById(R.id.question_coll);
        // The question is split across child text views, so their texts are joined before
        // comparing.
        StringBuilder question = new StringBuilder();
        for (int i = 0; i < words.getChildCount(); i++) {
            question.append(((TextView) words.getChildAt(i)).getText());
        }
        // the blank shows as spaces
        assertEquals("Plants make their food with light from the .", question.toString().replaceAll("\\s+", " ").trim());
        return player;
    }
}
