/*
 * Opens a class's subjects from a tile of the old landing and checks where a subject row leads,
 * depending on the student's subscription. Subscription rows for subject 303 are seeded with
 * expiry times in milliseconds. openClass5Subjects moves user 5001 to Class 5 through the class
 * picker, then reuses openSubjects; EclassChapterActivityTest builds on these helpers. A
 * subscribed subject opens its chapters for download, a user with no subscription goes to the
 * purchase screen, an expired subscription offers the purchase, and a nearly expired one can still
 * continue its trial.
 */
package com.soldedor.eclass.subject.activesubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.download.chapter.DownloadChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.LandingTilesTest;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.tables.ClassEntity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** G-01: the subjects of my class (from a tile of the old landing), opened as my subscription allows. */
@RunWith(RobolectricTestRunner.class)
public class ActiveSubjceActivityTest {

    /** The landing's tile of that label: the subjects it opens (of the student's class), once listed. */
    public static ActiveSubjceActivity openSubjects(LandingActivity landing, Function<Activity, String> tile) {
        // The tile is found by its label text, which the function reads from the landing itself.
        LandingTilesTest.tile(landing, tile.apply(landing)).performClick();
        ActiveSubjceActivity subjects = EclassChapterActivityTest.open(ActiveSubjceActivity.class, shadowOf(landing).getNextStartedActivity());
        RecyclerView list = subjects.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        return subjects;
    }

    /**
     * Asha moves to Class 5 on her old landing ("Update Class": the class picker, then the server
     * updates her profile), then taps the tile of that label: Class 5's subjects (Science,
     * Mathematics).
     */
    public static ActiveSubjceActivity openClass5Subjects(Function<Activity, String> tile) throws Exception {
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        // A wait whose condition is always true only runs the main looper once. That lets the
        // click binding on tv_who take the next tap.
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        landing.findViewById(R.id.tv_who).performClick();
        // The class picker is started for a result, so its request intent is kept to send the
        // result back.
        ShadowActivity.IntentForResult pick = shadowOf(landing).getNextStartedActivityForResult();
        ClassListActivity classes = EclassChapterActivityTest.open(ClassListActivity.class, pick.intent);
        ListView list = classes.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // The picker's rows are searched by class name rather than position. If "Class 5" is
        // missing, nothing is clicked and the wait below times out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Class 5".equals(((ClassEntity) list.getAdapter().getItem(i)).getClassName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Robolectric does not carry a finished activity's result back, so the picker's result
        // code and intent are given to the landing by hand.
        shadowOf(landing).receiveResult(pick.intent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        // The landing saves the new class id only after the server has updated the profile, so
        // this wait shows the class change is complete.
        TestSupport.waitFor(() -> "622667".equals(SharedPrefs.getString2(landing, "childtempclassid", "")));
        return openSubjects(landing, tile);
    }

    @Test
    public void aSubscribedSubjectOpensItsChaptersForDownload() throws Exception {
        // A subscription of type "T" to subject 303 lets the first subject under the video tile
        // open its chapters for download.
        EclassChapterActivityTest.subscribe("303", "T");
        assertEquals(DownloadChapterActivity.class.getName(), tapFirstSubject("asha", "asha123", LandingLabels::getVideoSectionTitle));
    }

    @Test
    public void aSubjectWithoutSubscriptionOpensThePurchaseScreen() throws Exception {
        // A deep copy of user 5001 under a new id, name, mobile number and password gives a second
        // student with no subscription rows, while the stored original stays unchanged.
        JsonObject student = StubServer.start().store().find("users", "userid", "5001").deepCopy();
        student.addProperty("userid", "5009");
        student.addProperty("username", "nisha");
        student.addProperty("mobileno", "9812345609");
        student.addProperty("password", "nisha123");
        StubServer.start().store().add("users", student);
        assertEquals(PaymentPartnersActivity.class.getName(), tapFirstSubject("nisha", "nisha123", LandingLabels::getQuizzesLabel));
    }

    @Test
    public void anExpiredSubscriptionOffersThePurchaseAndANearlyExpiredOneStillOpens() throws Exception {
        long now = System.currentTimeMillis();
        // An expiry one day in the past (86400000 ms) marks the subscription to subject 303 as
        // expired.
        subscribe("HH", now - 86400000L, 0L);
        ActiveSubjceActivity expired = tapFirstSubjectOf("asha", "asha123", LandingLabels::getQuestionTitle);
        View decor = expired.getWindow().getDecorView();
        // The expiry prompt is looked up from the activity window's decor view, and its cntn
        // button leads to the purchase.
        assertEquals("Your subscription has expired.", ((TextView) decor.findViewById(R.id.msg)).getText().toString());
        decor.findViewById(R.id.cntn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());

        // An expiry one day ahead with a near-expiry time one minute ago (60000 ms) counts as
        // nearly expired. The prompt's cancel button reads "CONTINUE TRIAL" and still opens the
        // practice list.
        subscribe("PE", now + 86400000L, now - 60000L);
        ActiveSubjceActivity nearlyExpired = tapFirstSubjectOf("asha", "asha123", LandingLabels::getPracticeExamsLabel);
        View nearDecor = nearlyExpired.getWindow().getDecorView();
        assertEquals("CONTINUE TRIAL", ((TextView) nearDecor.findViewById(R.id.cancel)).getText().toString());
        nearDecor.findViewById(R.id.cancel).performClick();
        assertEquals(PracticeListActivity.class.getName(),
                shadowOf(nearlyExpired).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Adds a subscription of user 5001 to subject 303 for the given feature code, with expiry and
     * near-expiry times in epoch milliseconds.
     */
    private static void subscribe(String feature, long expiry, long nearExpiry) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", "303");
        row.addProperty("subscriptiontype", feature);
        row.addProperty("expirydate", expiry);
        row.addProperty("nearexpirydate", nearExpiry);
        StubServer.start().store().add("eclass_subscriptions", row);
    }

    /** That user's old landing, the tile of that label, then the first subject of the subjects it opens. */
    private ActiveSubjceActivity tapFirstSubjectOf(String user, String password, Function<Activity, String> tile) throws Exception {
        ActiveSubjceActivity activity = openSubjects(LandingActivityTest.open(user, password, null), tile);
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        // Tapping the first row may start a screen or show a prompt, so the caller decides which
        // to check.
        list.getChildAt(0).performClick();
        return activity;
    }

    private String tapFirstSubject(String user, String password, Function<Activity, String> tile) throws Exception {
        ActiveSubjceActivity activity = tapFirstSubjectOf(user, password, tile);
        // Fails with a NullPointerException if the tap started no activity, for example when it
        // only showed a prompt.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
