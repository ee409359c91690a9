/*
 * Tests the question-and-answer cards, opened from Science's first chapter after that chapter's
 * quiz type is set to "qa". openCards reaches the cards only after the landing has stored Class
 * 6's music list, which has not been downloaded. It then returns once a card has its response. The
 * answer starts hidden, and tapping the activity's hint shows it and queues a "QA" track for the
 * card's question.
 */
package com.soldedor.eclass.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.QuizAttempt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** H-05: a chapter's question-and-answer cards, one a page, each answer shown on the hint. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerActivityTest {

    @Test
    public void aChapterWhoseQuizIsTheCardsOpensThemWithTheClassMusicNotDownloaded() throws Exception {
        QuestionAnswerFragment first = firstCard(openCards());
        // The first loaded card holds the response for its question, which shows the cards open
        // even with the music not downloaded.
        assertEquals("Name three signs of life.", first.response.getResponse().getQuestion());
    }

    @Test
    public void theAnswerStaysHiddenUntilTheHintIsTappedWhichRecordsTheView() throws Exception {
        QuestionAnswerActivity cards = openCards();
        View answer = firstCard(cards).getView().findViewById(R.id.answer_content);
        // The answer is looked up in the first card's own view and starts hidden as GONE.
        assertEquals(View.GONE, answer.getVisibility());

        // The hint button belongs to the activity, not to the card, yet it shows the answer of the
        // card on screen.
        cards.findViewById(R.id.hint).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        // Viewing the answer is recorded as the first queued track, with the question id and quiz
        // type joined for one comparison.
        QuizAttempt viewed = new DataSyncManager().getUnuploadedQuizTracks().get(0);
        assertEquals("8401 QA", viewed.getQuestionId() + " " + viewed.getQuizType());
    }

    /** Chapter 401's cards, opened from Science's chapter list, once its first card has loaded. */
    private static QuestionAnswerActivity openCards() throws Exception {
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "qa");
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();
        // The landing on the way stored Class 6's background music list; none of it is downloaded.
        TestSupport.waitFor(() -> !new DataSyncManager().getBgMusic("622668").isEmpty());
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0).performClick();
        Intent open = shadowOf(chapters).getNextStartedActivity();
        assertEquals(QuestionAnswerActivity.class.getName(), open.getComponent().getClassName());

        // Built directly rather than through open, because the class name has just been checked on
        // the line above.
        QuestionAnswerActivity cards = Robolectric.buildActivity(QuestionAnswerActivity.class, open).setup().get();
        TestSupport.waitFor(() -> firstCard(cards) != null);
        return cards;
    }

    /**
     * Returns null until a card has its response, so the result can also serve as a wait
     * condition.
     */
    private static QuestionAnswerFragment firstCard(QuestionAnswerActivity cards) {
        return (QuestionAnswerFragment) cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionAnswerFragment && ((QuestionAnswerFragment) f).response != null).findFirst().orElse(null);
    }
}
