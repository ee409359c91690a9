/*
 * Seeds the stub server with an exercise question, opens it from the chapter forum and checks the
 * card AnswerActivity loads for it. openCard copies an existing forum question, changes its id,
 * text, time and media type, adds the copy to the store, taps its row and builds the card from the
 * started intent. A test may change the store before calling openCard, and the card then loads the
 * changed data.
 */
package com.soldedor.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** K-12: a question-and-answer card listed in the chapter's forum opens by its id; the server counts the view. */
@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    @Test
    public void showsTheCardsAnswer() throws Exception {
        AnswerActivity card = openCard();

        assertEquals("Growth, breathing and reproduction.", card.answerResponse.getData().getAnswer());
        // The view record keyed by the card's question id must name the logged-in student's user
        // id, which shows that opening the card reported the view.
        assertEquals("5001", StubServer.start().store().find("qa_views", "questionid", "8401").get("userid").getAsString());
    }

    /** A card that has no answer yet still shows its question. */
    @Test
    public void showsACardWithoutAnswer() throws Exception {
        // The answer field is removed before the card opens, so the server sends the question with
        // no answer at all.
        StubServer.start().store().find("qa_questions", "questionid", "8401").remove("answer");
        AnswerActivity card = openCard();

        assertEquals(View.VISIBLE, card.questioncontent.getVisibility());
    }

    /** Card 8401, added to the chapter's forum as an exercise question, tapped at row 2 and loaded. */
    private static AnswerActivity openCard() throws Exception {
        // deepCopy leaves the stored question untouched; only the copy gets the new id, text, time
        // and media type.
        JsonObject exercise = StubServer.start().store().find("forum_questions", "questionsofstudentsid", "7101").deepCopy();
        exercise.addProperty("questionsofstudentsid", "8401");
        exercise.addProperty("questiontext", "Name three signs of life.");
        exercise.addProperty("dataposteddatetime", "2026-11-05 10:00:00");
        exercise.addProperty("mediatype", "exercise");
        StubServer.start().store().add("forum_questions", exercise);
        // The forum is opened only after the seed is added, so its list includes the new question
        // that the tap at position 2 relies on.
        ForumActivity forum = ForumActivityTest.openChapterForum();
        ((RecyclerView) forum.findViewById(R.id.mlistView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        AnswerActivity card = Robolectric.buildActivity(AnswerActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        // answerResponse stays null until the card's request returns, and the tests read it
        // directly afterwards.
        TestSupport.waitFor(() -> card.answerResponse != null);
        return card;
    }
}
