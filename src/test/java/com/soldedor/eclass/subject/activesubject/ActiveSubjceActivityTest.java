package com.soldedor.eclass.subject.activesubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.download.chapter.DownloadChapterActivity;
import com.soldedor.eclass.eclassterms.EclassTermsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** G-01: the subjects of my class, opened as my subscription allows. */
@RunWith(RobolectricTestRunner.class)
public class ActiveSubjceActivityTest {

    @Test
    public void aSubscribedSubjectOpensItsChaptersForDownload() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", "303");
        row.addProperty("subscriptiontype", "T");
        StubServer.start().store().add("eclass_subscriptions", row);
        assertEquals(DownloadChapterActivity.class.getName(), tapFirstSubject("T"));
    }

    @Test
    public void aSubjectWithoutSubscriptionOpensThePurchaseScreen() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        JsonObject student = StubServer.start().store().find("users", "userid", "5001").deepCopy();
        student.addProperty("userid", "5009");
        student.addProperty("username", "nisha");
        student.addProperty("mobileno", "9812345609");
        student.addProperty("password", "nisha123");
        StubServer.start().store().add("users", student);
        TestSupport.logIn(login, "nisha", "nisha123");
        assertEquals(PaymentPartnersActivity.class.getName(), tapFirstSubject("LC"));
    }

    @Test
    public void anExpiredSubscriptionOffersThePurchaseAndANearlyExpiredOneStillOpens() throws Exception {
        long now = System.currentTimeMillis();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        subscribe("HH", now - 86400000L, 0L);
        ActiveSubjceActivity expired = tapFirstSubjectOf("HH");
        View decor = expired.getWindow().getDecorView();
        assertEquals("Your subscription has expired.", ((TextView) decor.findViewById(R.id.msg)).getText().toString());
        decor.findViewById(R.id.cntn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());

        subscribe("PE", now + 86400000L, now - 60000L);
        ActiveSubjceActivity nearlyExpired = tapFirstSubjectOf("PE");
        View nearDecor = nearlyExpired.getWindow().getDecorView();
        assertEquals("CONTINUE TRIAL", ((TextView) nearDecor.findViewById(R.id.cancel)).getText().toString());
        nearDecor.findViewById(R.id.cancel).performClick();
        assertEquals(PracticeListActivity.class.getName(),
                shadowOf(nearlyExpired).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubjectOfTypeOneOpensItsTermsFirst() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get(), "bina", "bina123");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSel", "PE");
        ActiveSubjceActivity activity = Robolectric.buildActivity(ActiveSubjceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(EclassTermsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("302", terms.getStringExtra("Subjectid"));
    }

    private static void subscribe(String feature, long expiry, long nearExpiry) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", "303");
        row.addProperty("subscriptiontype", feature);
        row.addProperty("expirydate", expiry);
        row.addProperty("nearexpirydate", nearExpiry);
        StubServer.start().store().add("eclass_subscriptions", row);
    }

    private ActiveSubjceActivity tapFirstSubjectOf(String feature) {
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSel", feature);
        ActiveSubjceActivity activity = Robolectric.buildActivity(ActiveSubjceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return activity;
    }

    private String tapFirstSubject(String feature) throws Exception {
        ActiveSubjceActivity activity = tapFirstSubjectOf(feature);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
