package com.soldedor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * the purchase prompt that any screen shows once the landing's message interval has run
 * out; its "purchase now" is tracked as a lead for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePromptTest {

    @Test
    public void buyingFromThePromptIsTrackedAndOpensThePackages() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        // What the landing stored from checkUpdates: an eSewa offer every minute, last shown long ago.
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "dialoginterval", "60000");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "totaldialoginterval", "1000");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "Landingmessagetitle", "Unlock all subjects");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "Landingmessagetype", "esewa");

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Unlock all subjects", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        prompt.findViewById(R.id.dialogButtonOK).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySubjectPackage.class.getName(), next.getComponent().getClassName());
        assertEquals("esewapay", next.getStringExtra("via"));
        TestSupport.waitFor(() -> StubServer.start().store().find("tracking", "eventfrom", "esewasubscription") != null);
        JsonObject lead = StubServer.start().store().find("tracking", "eventfrom", "esewasubscription");
        assertEquals("purchasenow", lead.get("event").getAsString());
        assertEquals("5001", lead.get("userid").getAsString());
    }
}
