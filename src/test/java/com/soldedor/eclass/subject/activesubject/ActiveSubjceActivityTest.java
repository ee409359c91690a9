package com.soldedor.eclass.subject.activesubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.download.chapter.DownloadChapterActivity;
import com.soldedor.midasstudent.R;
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
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", "303");
        row.addProperty("subscriptiontype", "T");
        StubServer.start().store().add("eclass_subscriptions", row);
        assertEquals(DownloadChapterActivity.class.getName(), tapFirstSubject("T"));
    }

    @Test
    public void aSubjectWithoutSubscriptionOpensThePurchaseScreen() throws Exception {
        assertEquals(PaymentPartnersActivity.class.getName(), tapFirstSubject("LC"));
    }

    private String tapFirstSubject(String feature) throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSel", feature);
        ActiveSubjceActivity activity = Robolectric.buildActivity(ActiveSubjceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
