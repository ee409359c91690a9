/*
 * Walks from a subscribed subject's questions tile through its chapter list to one chapter's
 * topics, then checks that tapping a topic starts the forum for that topic. Each screen is built
 * from the intent that the previous screen started, so the steps must run in this order.
 */
package com.soldedor.eclass.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.searchland.SearchLandActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G-14: the topics of a chapter (the questions tile's "chapter topics"), each opening its questions in the forum. */
@RunWith(RobolectricTestRunner.class)
public class EclassTopicActivityTest {

    @Test
    public void aChaptersTopicsAreListedAndOpenTheirForum() throws Exception {
        // The subscription is set up first, so the chapters reached below can be opened.
        EclassChapterActivityTest.subscribe("301", "HH");
        SearchLandActivity search = EclassChapterActivityTest.open(SearchLandActivity.class,
                EclassChapterActivityTest.openSubject(LandingLabels::getQuestionTitle, 0));
        search.findViewById(R.id.chaptertopic).performClick();
        EclassChapterActivity chapters = EclassChapterActivityTest.open(EclassChapterActivity.class, shadowOf(search).getNextStartedActivity());
        RecyclerView chapterRows = chapters.findViewById(R.id.mlistView);
        // Rows appear only after the server answers, so the test waits for both chapter rows
        // before it taps the first one.
        TestSupport.waitFor(() -> chapterRows.getChildCount() == 2);
        chapterRows.getChildAt(0).performClick();
        EclassTopicActivity topics = EclassChapterActivityTest.open(EclassTopicActivity.class, shadowOf(chapters).getNextStartedActivity());
        RecyclerView rows = topics.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        // The second topic row shows its number and title together, as in "2. Animals".
        assertEquals("2. Animals", ((TextView) rows.getChildAt(1).findViewById(R.id.topic)).getText().toString());

        rows.getChildAt(1).performClick();
        // The forum is not built; only the started intent's target class and its topicid extra are
        // checked, so the second row must map to topic 4012.
        Intent forum = shadowOf(topics).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("4012", forum.getStringExtra("topicid"));
    }
}
