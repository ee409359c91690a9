package com.soldedor.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** K-01: the questions asked in a chapter, newest first, below the "ask" row. */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Test
    public void listsTheChaptersQuestions() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "301");
        SharedPrefs.putString(login, "tempChapter", "401");
        Intent intent = new Intent(login, ForumActivity.class)
                .putExtra("title", "Living Things").putExtra("chapterid", "401").putExtra("topicid", "");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();

        TestSupport.waitFor(() -> forum.items.size() > 2);
        assertEquals("What is a living thing made of?", forum.items.get(2).getQuestionText());
        RecyclerView list = forum.findViewById(R.id.mlistView);
        assertEquals(forum.items.size(), list.getAdapter().getItemCount());
    }

    /** K-06: like and bookmark a listed question; the server keeps both for this student. */
    @Test
    public void likesAndBookmarksAQuestion() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        Intent intent = new Intent(login, ForumActivity.class).putExtra("title", "Fractions").putExtra("chapterid", "403");
        SharedPrefs.putString(login, "tempSubject", "302");
        SharedPrefs.putString(login, "tempChapter", "403");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> forum.items.size() > 1);
        RecyclerView list = forum.findViewById(R.id.mlistView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ForumView row = (ForumView) list.findViewHolderForAdapterPosition(1);
        row.like.performClick();
        row.bookmarked_icon.performClick();
        TestSupport.waitFor(() -> "Question bookmarked".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("1", row.like_txt.getText().toString());
        Store store = StubServer.start().store();
        assertEquals("5001", store.find("forum_likes", "questionsofstudentsid", "7103").get("userid").getAsString());
        assertEquals("5001", store.find("forum_bookmarks", "questionsofstudentsid", "7103").get("userid").getAsString());
    }

    /** K-01 gate: unpaid, a question of a locked chapter opens the purchase prompt, whose button the payment partners. */
    @Test
    public void lockedQuestionOpensThePurchasePrompt() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "302");
        Intent intent = new Intent(login, ForumActivity.class).putExtra("title", "Fractions").putExtra("chapterid", "403");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> forum.items.size() > 1);
        RecyclerView list = forum.findViewById(R.id.mlistView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        View prompt = forum.getWindow().getDecorView();
        assertEquals("Please purchase this package to view the content.", ((TextView) prompt.findViewById(R.id.msg)).getText().toString());
        prompt.findViewById(R.id.cntn).performClick();
        assertEquals(ActivityRouter.getPaymentPartnersClass().getName(),
                shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
    }
}
