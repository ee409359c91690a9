package com.soldedor.forum.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.detail.views.ForumStudentView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** K-07, K-08, K-09: open a listed question, read its answer, post one and like it; both are stored. */
@RunWith(RobolectricTestRunner.class)
public class ForumAnswerActivityTest {

    @Test
    public void readsAnswersAndPostsOne() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "301");
        SharedPrefs.putString(login, "tempChapter", "401");
        Intent open = new Intent(login, ForumActivity.class).putExtra("title", "Living Things").putExtra("chapterid", "401");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, open).setup().get();
        RecyclerView questions = forum.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> questions.getAdapter().getItemCount() > 2);
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 4000);
        questions.findViewHolderForAdapterPosition(2).itemView.performClick();

        ForumAnswerActivity detail = Robolectric.buildActivity(ForumAnswerActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> detail.forum.getAnswerCount() != null
                && detail.getSupportFragmentManager().getFragments().size() > 0);
        RecyclerView answers = detail.findViewById(R.id.viewpager).findViewById(R.id.attListView);
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        ((TextView) detail.findViewById(R.id.anstext)).setText("Leaves use sunlight to make sugar.");
        detail.findViewById(R.id.send_btn).performClick();
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 3);

        assertEquals("Answer posted successfully", ShadowToast.getTextOfLatestToast());
        String mine = StubServer.start().store()
                .find("forum_answers", "answertext", "Leaves use sunlight to make sugar.").get("answerstoquestionsid").getAsString();

        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 4000);
        ((ForumStudentView) answers.findViewHolderForAdapterPosition(0)).like.performClick();
        TestSupport.waitFor(() -> StubServer.start().store().find("forum_answer_likes", "answerstoquestionsid", mine) != null);
        answers.layout(0, 0, 1080, 4000);
        assertEquals("1", ((TextView) answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_txt)).getText().toString());
    }
}
