/*
 * Follows the Q&A tab's ask button to the chapter picker and picks the first chapter. It then
 * checks that the pick is saved and that the chapter's topic list is started for a result.
 */
package com.soldedor.teacheronline.chapterlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K-13: pick the chapter of a new question (the Q&A tab's "ask"); a chapter with topics goes on to its topics. */
@RunWith(RobolectricTestRunner.class)
public class TOChapterActivityTest {

    @Test
    public void aPickedChapterWithTopicsOpensItsTopics() throws Exception {
        YouAskWeAnswerFragment questions = ChapterTabActivityTest.openQuestionsTab();
        questions.getView().findViewById(R.id.rlAskQuestion).performClick();
        TOChapterActivity chapters = Robolectric.buildActivity(TOChapterActivity.class,
                shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
        RecyclerView list = chapters.findViewById(R.id.mlistView);
        // Two chapters in the picker; waiting for both makes row 0 final.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Laying the list out in a phone-sized area makes holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The picked chapter's id is stored under tempChapter for later steps to read.
        assertEquals("404", SharedPrefs.getString2(chapters, "tempChapter", ""));
        // getNextStartedActivityForResult sees only starts made for a result, so a plain start
        // would fail here.
        assertEquals(EclassTopicActivity.class.getName(),
                shadowOf(chapters).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
