/*
 * Tests the teacher answers screen reached from a chapter hub's Practice tab, and the question
 * form it opens. open() navigates from the hub and waits until the answer list holds items. The
 * tests then read the activity's items and askbtn directly, and check what the stub server stored
 * or sends back after a refresh.
 */
package com.soldedor.teacheronline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseView;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.askteacher.AskTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** K-14, K-15: a chapter's teacher answers (its hub's Practice tab) are listed; a private question to a teacher is stored. */
@RunWith(RobolectricTestRunner.class)
public class TeacheOnlineSearchActivityTest {

    @Test
    public void listsTeacherAnswersAndSendsAQuestion() throws Exception {
        TeacheOnlineSearchActivity online = open();
        // The seed's answer for the chapter heads the list.
        assertEquals("Do plants breathe at night?", online.items.get(0).getHeading());

        online.askbtn.performClick();
        AskTeacherActivity ask = Robolectric.buildActivity(AskTeacherActivity.class,
                shadowOf(online).getNextStartedActivity()).setup().get();
        ((TextView) ask.findViewById(R.id.question)).setText("Why are leaves green?");
        ask.findViewById(R.id.btn_send).performClick();
        // The ask screen finishes after a successful send; the wait ends then.
        TestSupport.waitFor(ask::isFinishing);

        assertEquals("Question Submited Succesfully.", ShadowToast.getTextOfLatestToast());
        JsonObject stored = StubServer.start().store().find("student_queries", "heading", "Why are leaves green?");
        // The stored row carries the logged-in student's id and the hub's chapter id, so the form
        // passes both along.
        assertEquals("5001", stored.get("userid").getAsString());
        assertEquals("404", stored.get("chapterid").getAsString());
    }

    /** A pull to refresh reloads the list from its start, so an answer posted since shows first. */
    @Test
    public void aRefreshShowsANewAnswer() throws Exception {
        TeacheOnlineSearchActivity online = open();
        // A deep copy keeps every other field of the seed answer, while the original row stays as
        // it was. Only the heading and the posting time change, and the new answer is expected
        // first after the reload.
        JsonObject answer = StubServer.start().store().find("student_queries", "heading", "Do plants breathe at night?").deepCopy();
        answer.addProperty("heading", "Why do leaves turn yellow?");
        answer.addProperty("dataposteddatetime", "2026-11-06 10:00:00");
        StubServer.start().store().add("student_queries", answer);

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(online.reload, "mListener")).onRefresh();
        // The listener held in SwipeRefreshLayout's private mListener field is called directly, as
        // a pull would call it; settle then lets the reload answer.
        TestSupport.settle();
        assertEquals("Why do leaves turn yellow?", online.items.get(0).getHeading());
        // Exactly two items: the reloaded list replaces the earlier one and is not appended to it.
        assertEquals(2, online.items.size());
    }

    /** From the nouns chapter's hub, the Practice tab's last row: the teacher answers, once listed. */
    private static TeacheOnlineSearchActivity open() throws Exception {
        AllinOneActivity hub = ChapterTabActivityTest.openNouns();
        // select() returns the Practice tab's fragment; its list is mlistView.
        RecyclerView practice = TestMainActivityTest.select(hub, "Practice", QuizzesAndExerciseFragment.class).getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> practice.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed size makes the RecyclerView create holders. At 8000
        // pixels tall the last row is bound too, so findViewHolderForAdapterPosition below does
        // not return null.
        practice.measure(0, 0);
        practice.layout(0, 0, 1080, 8000);
        ((QuizesAndExerciseView) practice.findViewHolderForAdapterPosition(practice.getAdapter().getItemCount() - 1)).view.performClick();
        // The last Practice row starts the answers screen from the hub; the screen is built from
        // that intent so it gets the chapter.
        TeacheOnlineSearchActivity online = Robolectric.buildActivity(TeacheOnlineSearchActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The answers load asynchronously, and callers rely on at least one item.
        TestSupport.waitFor(() -> !online.items.isEmpty());
        return online;
    }
}
