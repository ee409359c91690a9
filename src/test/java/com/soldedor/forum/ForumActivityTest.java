package com.soldedor.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.forumfragment.QATopicFragment;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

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

    /** Logs asha in: landing → English → its Q&A tab's "Recent Questions": the subject's questions of every chapter. */
    public static ForumActivity openRecentQuestions() throws Exception {
        YouAskWeAnswerFragment questions = ChapterTabActivityTest.openQuestionsTab();
        questions.getView().findViewById(R.id.mostrecent).performClick();
        return open(shadowOf(questions.getActivity()).getNextStartedActivity());
    }

    /** Logs asha in: landing → English → Nouns → its hub's QA tab → "don't know": the chapter's questions. */
    public static ForumActivity openChapterForum() throws Exception {
        AllinOneActivity hub = ChapterTabActivityTest.openNouns();
        TestMainActivityTest.select(hub, "QA", QATopicFragment.class).getView().findViewById(R.id.dontknow).performClick();
        return open(shadowOf(hub).getNextStartedActivity());
    }

    /** The forum that intent starts, once its questions are listed and laid out. */
    private static ForumActivity open(android.content.Intent intent) {
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();
        RecyclerView list = forum.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return forum;
    }

    @Test
    public void listsTheChaptersQuestions() throws Exception {
        ForumActivity forum = openChapterForum();
        assertEquals("What is a living thing made of?", forum.items.get(2).getQuestionText());
        RecyclerView list = forum.findViewById(R.id.mlistView);
        assertEquals(forum.items.size(), list.getAdapter().getItemCount());
    }

    /** K-06: like and bookmark a listed question; the server keeps both for this student. */
    @Test
    public void likesAndBookmarksAQuestion() throws Exception {
        ForumActivity forum = openRecentQuestions();
        RecyclerView list = forum.findViewById(R.id.mlistView);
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
        ForumActivity forum = openRecentQuestions();
        ((RecyclerView) forum.findViewById(R.id.mlistView)).findViewHolderForAdapterPosition(1).itemView.performClick();

        View prompt = forum.getWindow().getDecorView();
        assertEquals("Please purchase this package to view the content.", ((TextView) prompt.findViewById(R.id.msg)).getText().toString());
        prompt.findViewById(R.id.cntn).performClick();
        assertEquals(ActivityRouter.getPaymentPartnersClass().getName(),
                shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
    }

    /** A row that showed a student's question, rebound to an exercise question, has no speak button (it read the old question). */
    @Test
    public void aReusedRowSpeaksNoOldQuestion() throws Exception {
        ForumActivity forum = openRecentQuestions();
        RecyclerView list = forum.findViewById(R.id.mlistView);
        ForumView row = (ForumView) list.findViewHolderForAdapterPosition(1);
        JsonObject question = new Gson().toJsonTree(forum.items.get(1)).getAsJsonObject();
        question.addProperty("isnepali", "N");
        forum.items.set(1, new Gson().fromJson(question, ForumQuestion.class));
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.speak.getVisibility());

        question.addProperty("excerciseqaid", "9001");
        forum.items.set(1, new Gson().fromJson(question, ForumQuestion.class));
        list.getAdapter().onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.speak.getVisibility());
    }
}
