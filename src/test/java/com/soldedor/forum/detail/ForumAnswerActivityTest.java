package com.soldedor.forum.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** K-07, K-08: open a listed question, read its answer, post one; it is stored and listed. */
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
        assertEquals("5001", StubServer.start().store()
                .find("forum_answers", "answertext", "Leaves use sunlight to make sugar.").get("answerbyid").getAsString());
    }
}
