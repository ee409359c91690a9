package com.soldedor.eclass.questionandanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** H-05: a chapter's question-and-answer cards, one a page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswerActivityTest {

    @Test
    public void aChapterWhoseQuizIsTheCardsOpensThemWithTheClassMusicNotDownloaded() throws Exception {
        StubServer.start().store().find("chapters", "chapterid", "401").addProperty("gotoquiz", "qa");
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();
        // The landing on the way stored Class 6's background music list; none of it is downloaded.
        TestSupport.waitFor(() -> !new DataSyncManager().getBgMusic("622668").isEmpty());
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(0).performClick();
        Intent open = shadowOf(chapters).getNextStartedActivity();
        assertEquals(QuestionAnswerActivity.class.getName(), open.getComponent().getClassName());

        QuestionAnswerActivity cards = Robolectric.buildActivity(QuestionAnswerActivity.class, open).setup().get();
        TestSupport.waitFor(() -> cards.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof QuestionAnswerFragment && ((QuestionAnswerFragment) f).response != null));
        QuestionAnswerFragment first = (QuestionAnswerFragment) cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionAnswerFragment && ((QuestionAnswerFragment) f).response != null).findFirst().get();
        assertEquals("Name three signs of life.", first.response.getResponse().getQuestion());
    }
}
