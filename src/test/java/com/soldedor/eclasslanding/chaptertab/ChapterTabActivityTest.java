/*
 * Opens the English subject from the landing and checks its chapter list: a locked chapter and a
 * free one, a subscription that opens every chapter, and the Recent tab. Other tests also start
 * from openEnglish, openNouns, openQuestionsTab and chapters. The stub server is shared, so each
 * test that changes the eclass_subscriptions table undoes the change in a finally block, and later
 * tests see the table as it was.
 */
package com.soldedor.eclasslanding.chaptertab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * F-04: the chapters of the subject opened on the landing; only free chapters and
 * those of a subscribed subject open.
 * F-05: the recent tab lists the chapters opened before.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterTabActivityTest {

    /** Logs asha in and opens her landing's first subject (English). */
    public static ChapterTabActivity openEnglish() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        LandingTabActivityTest.subjects(landing).getChildAt(0).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        // The activity is built from the intent the subject tap started, so it gets the subject's
        // extras.
        return Robolectric.buildActivity(ChapterTabActivity.class, next).setup().get();
    }

    /** ... → its first chapter (Nouns): the chapter's hub. */
    public static AllinOneActivity openNouns() throws Exception {
        ChapterTabActivity activity = openEnglish();
        chapters(activity).getChildAt(0).performClick();
        return Robolectric.buildActivity(AllinOneActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** ... → its Q&A tab (the "bookmark" item). */
    public static YouAskWeAnswerFragment openQuestionsTab() throws Exception {
        ChapterTabActivity activity = openEnglish();
        activity.findViewById(R.id.bookmark).performClick();
        // Idling commits the fragment transaction that the tap started, before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (YouAskWeAnswerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    public static RecyclerView chapters(ChapterTabActivity activity) {
        RecyclerView list = activity.findViewById(R.id.chapllist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Same measure and layout step as LandingTabActivityTest.subjects, so the chapter rows
        // exist as child views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.chapter)).getText().toString();
    }

    @Test
    public void theFirstChapterOpensAndALockedOneAsksForASubscription() throws Exception {
        // Other tests may have bought English for asha on the shared server: not in this one.
        List<JsonObject> bought = StubServer.start().store().where("eclass_subscriptions", "userid", "5001");
        // After this, bought holds only user 5001's rows for subject 303; those rows are the ones
        // removed now and added back in the finally block.
        bought.removeIf(row -> !row.get("subjectid").getAsString().equals("303"));
        bought.forEach(row -> StubServer.start().store().table("eclass_subscriptions").remove(row));
        try {
            ChapterTabActivity activity = openEnglish();
            RecyclerView list = chapters(activity);
            assertEquals("Nouns", title(list, 0));
            assertEquals("Verbs", title(list, 1));

            list.getChildAt(1).performClick();
            // The message sits in a dialog window, so it is found through the decor view.
            TextView message = activity.getWindow().getDecorView().findViewById(R.id.msg);
            assertEquals("Purchase the subject to open this chapter.", message.getText().toString());

            list.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AllinOneActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("404", next.getStringExtra("Chapterid"));
        } finally {
            // Restoring in finally puts the subscriptions back even when an assertion above fails.
            bought.forEach(row -> StubServer.start().store().add("eclass_subscriptions", row));
        }
    }

    @Test
    public void aSubscribedSubjectOpensEveryChapter() throws Exception {
        JsonObject subscription = new JsonObject();
        subscription.addProperty("userid", "5001");
        subscription.addProperty("subjectid", "303");
        subscription.addProperty("subscriptiontype", "eclass");
        // The expiry is the current time plus 86400000 milliseconds, that is one day, so the
        // subscription is still current during the test.
        subscription.addProperty("expirydate", System.currentTimeMillis() + 86400000L);
        StubServer.start().store().add("eclass_subscriptions", subscription);
        try {
            ChapterTabActivity activity = openEnglish();
            chapters(activity).getChildAt(1).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AllinOneActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("405", next.getStringExtra("Chapterid"));
        } finally {
            // Removes the same JsonObject instance that was added above.
            StubServer.start().store().table("eclass_subscriptions").remove(subscription);
        }
    }

    @Test
    public void anOpenedChapterIsListedUnderRecent() throws Exception {
        ChapterTabActivity activity = openEnglish();
        chapters(activity).getChildAt(0).performClick();
        // The tab the user taps next shows its name on the bar.
        TestSupport.assertOnScreen(activity.findViewById(R.id.recent)
                .findViewById(R.id.navigation_bar_item_small_label_view));
        activity.findViewById(R.id.recent).performClick();
        // The always-true condition only lets the main looper run, so the switch to the Recent tab
        // takes effect before the list is read.
        TestSupport.waitFor(() -> true);
        RecyclerView recent = chapters(activity);
        // Only Nouns was opened in this test, so Recent holds exactly one chapter.
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("Nouns", title(recent, 0));
        recent.getChildAt(0).performClick();
        // The first intent in the queue is the one the earlier tap on the chapter list started;
        // dropping it leaves the Recent row's intent.
        shadowOf(activity).getNextStartedActivity();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllinOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("404", next.getStringExtra("Chapterid"));
    }
}
