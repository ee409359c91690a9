/*
 * Drives the e-class chapter list under Robolectric, reaching it the way a student does: the old
 * landing's class change, a tile, a subject row and, for Mathematics, its terms screen. The public
 * static helpers chain into one another and other screens' tests reuse them, so each helper
 * returns only once its target has something to tap. Subscription and chapter rows are added to
 * the stub server's store before the screens that fetch them are built. The test checks that a
 * free chapter opens its hub while a locked one shows a purchase prompt that leads to the payment
 * partners.
 */
package com.soldedor.eclass.chapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.eclass.eclassterms.EclassTermsActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** G-02: the chapters of a subject; the free one opens, a locked one offers the purchase. */
@RunWith(RobolectricTestRunner.class)
public class EclassChapterActivityTest {

    /** Starts the screen a previous one started, once it is the one expected. */
    public static <T extends Activity> T open(Class<T> screen, Intent started) {
        // Checking the class name first makes a wrong navigation fail here with both names shown,
        // instead of building a screen from an intent that was meant for another one.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible, so the returned
        // screen has its views and has already issued its first loads.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Asha's way to a Class 5 subject: "Update Class" to Class 5 on the old landing, its tile of
     * that label, then the subject in that row (0 Science, 1 Mathematics); what the row starts.
     */
    public static Intent openSubject(Function<Activity, String> tile, int row) throws Exception {
        ActiveSubjceActivity subjects = ActiveSubjceActivityTest.openClass5Subjects(tile);
        RecyclerView list = subjects.findViewById(R.id.mlistView);
        // The tap waits until the list has laid out more than row children; for row 1 that means
        // at least two, so getChildAt never returns null here.
        TestSupport.waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // Robolectric only records the start, so the intent is handed back for the caller to check
        // and build, usually through open.
        return shadowOf(subjects).getNextStartedActivity();
    }

    /** The server's row of asha's subscription to the subject for that feature (tile) code. */
    public static void subscribe(String subjectId, String feature) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", subjectId);
        row.addProperty("subscriptiontype", feature);
        // The row must be in the store before the subject list asks for subscriptions;
        // openChapters adds it before walking to that list.
        StubServer.start().store().add("eclass_subscriptions", row);
    }

    /** Science's chapters from the quizzes tile: the subject list opens it to a subscriber only. */
    public static EclassChapterActivity openChapters() throws Exception {
        // Without this subscription row for subject 301, the Science row would not lead to the
        // chapters, and open would fail its class-name check.
        subscribe("301", "QE");
        return shown(open(EclassChapterActivity.class, openSubject(LandingLabels::getQuizzesLabel, 0)));
    }

    /** Mathematics' chapters from the quizzes tile: the subject's terms first, skipped. */
    public static EclassChapterActivity openMathChapters() throws Exception {
        EclassTermsActivity terms = open(EclassTermsActivity.class, openSubject(LandingLabels::getQuizzesLabel, 1));
        // The chapters are started by the skip button, so the terms screen's next started intent
        // is taken only after this tap.
        terms.findViewById(R.id.skip_btn).performClick();
        return shown(open(EclassChapterActivity.class, shadowOf(terms).getNextStartedActivity()));
    }

    private static EclassChapterActivity shown(EclassChapterActivity chapters) {
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        // Waiting for a first row lets every caller tap getChildAt(row) at once without finding an
        // empty list.
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        return chapters;
    }

    /** The hub of the chapter in that row (Science: 0 Living Things, 1 Matter). */
    public static AllinOneActivity openHub(EclassChapterActivity chapters, int row) {
        ((RecyclerView) chapters.findViewById(R.id.mlistView)).getChildAt(row).performClick();
        // The hub is built from the intent the chapter row recorded, after checking that it
        // targets AllinOneActivity.
        return open(AllinOneActivity.class, shadowOf(chapters).getNextStartedActivity());
    }

    /**
     * A shortcut that seeds the Science subscription, opens its chapters and then opens the hub of
     * the given row.
     */
    public static AllinOneActivity openHub(int row) throws Exception {
        return openHub(openChapters(), row);
    }

    @Test
    public void theFreeChapterOpensItsHubAndALockedOneOffersThePurchase() throws Exception {
        // Chapter 406 is added to subject 302. A row naming it in eclass_free_chapters makes it
        // free, while no subscription to 302 is added, so the chapter already there stays locked.
        JsonObject decimals = new JsonObject(); // a free chapter beside the locked Fractions
        decimals.addProperty("chapterid", "406");
        decimals.addProperty("chaptername", "Decimals");
        decimals.addProperty("subjectid", "302");
        StubServer.start().store().add("chapters", decimals);
        JsonObject free = new JsonObject();
        free.addProperty("chapterid", "406");
        StubServer.start().store().add("eclass_free_chapters", free);
        EclassChapterActivity chapters = openMathChapters();
        // Without a subscription to subject 302, the chapter screen shows its purchase button.
        assertEquals(View.VISIBLE, chapters.findViewById(R.id.purchase_btn).getVisibility());
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        // The test expects exactly two rows: the locked chapter at row 0 and the added Decimals at
        // row 1.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);

        // A free row starts the hub straight away and passes its id under the "Chapterid" extra.
        rows.getChildAt(1).performClick();
        Intent hub = shadowOf(chapters).getNextStartedActivity();
        assertEquals(AllinOneActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("406", hub.getStringExtra("Chapterid"));

        // A locked row starts nothing. It shows a prompt whose message is looked up from the
        // activity window's decor view.
        rows.getChildAt(0).performClick();
        View decor = chapters.getWindow().getDecorView();
        assertEquals("Purchase the subject to open this chapter.",
                ((TextView) decor.findViewById(R.id.msg)).getText().toString());
        // The prompt's cntn button is the step that starts PaymentPartnersActivity.
        decor.findViewById(R.id.cntn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
    }
}
