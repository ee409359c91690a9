/*
 * Asks a question the chapter already holds and takes the offer SimilarQuestionActivity makes, so
 * the student joins that question's askers instead of posting a copy. It then opens AskedBy for
 * that question from the same forum list and waits for both people to be listed. The forum, ask
 * and similar screens are each built from the intent the screen before them started.
 */
package com.soldedor.forum.similarques;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumActivityTest;
import com.soldedor.forum.ForumView;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * K-04 (a question already asked), K-10: asking what the chapter already holds offers that
 * question; choosing it adds me to its askers, and "asked by" lists me after its poster.
 */
@RunWith(RobolectricTestRunner.class)
public class SimilarQuestionActivityTest {

    @Test
    public void sameQuestionJoinsItsAskers() throws Exception {
        ForumActivity forum = ForumActivityTest.openChapterForum();
        RecyclerView questions = forum.findViewById(R.id.mlistView);
        // Row 0 is the ask row, and its tap starts AskForumActivity.
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        AskForumActivity ask = Robolectric.buildActivity(AskForumActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        ((TextView) ask.findViewById(R.id.post_text)).setText("Why do plants need sunlight?");
        ask.findViewById(R.id.postbtn).performClick();
        // Posting text that matches a stored question starts SimilarQuestionActivity, and the wait
        // is for that intent.
        TestSupport.waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);

        SimilarQuestionActivity similar = Robolectric.buildActivity(SimilarQuestionActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        RecyclerView offered = similar.findViewById(R.id.rv_similar_ques);
        // The offered list is laid out so its first holder exists to be tapped.
        offered.measure(0, 0);
        offered.layout(0, 0, 1080, 1920);
        // The first offered question is chosen, and the post button then joins the student to it.
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        similar.findViewById(R.id.postque).performClick();
        TestSupport.waitFor(similar::isFinishing);
        // Exactly one asker record for the student's user id shows the join was stored once.
        assertEquals(1, StubServer.start().store().where("forum_askers", "userid", "5001").size());

        // The forum list is laid out again; the question's row at position 3 has the button that
        // opens AskedBy.
        questions.layout(0, 0, 1080, 4000);
        ((ForumView) questions.findViewHolderForAdapterPosition(3)).btnimg.performClick();
        AskedBy askedBy = Robolectric.buildActivity(AskedBy.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        RecyclerView people = askedBy.findViewById(R.id.mlistView);
        // Two people are expected: the question's poster, followed by the student.
        TestSupport.waitFor(() -> people.getAdapter().getItemCount() == 2);
    }
}
