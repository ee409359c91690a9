package com.soldedor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.util.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * the purchase prompt that any screen shows once the landing's message interval has run
 * out; its "purchase now" is tracked as a lead for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePromptTest {

    /**
     * Logs that user in and opens the landing, whose refresh stores the user's offer; then Settings
     * from its drawer, whose first showing sets when the offer is due again. Past that, the screen
     * comes back and prompts by itself (the prompt is the latest dialog).
     */
    public static SettingsActivity promptedAgainOnSettings(String user, String password) throws Exception {
        LandingActivity landing = LandingActivityTest.open(user, password, null);
        TestSupport.waitFor(() -> SharedPrefs.getString2(landing, "dialoginterval", "").length() > 2);
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_storage, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup();
        long due = Long.parseLong(SharedPrefs.getString2(landing, "totaldialoginterval", ""));
        TestSupport.waitFor(() -> System.currentTimeMillis() > due);
        return settings.pause().resume().get();
    }

    @Test
    public void buyingFromThePromptIsTrackedAndOpensThePackages() throws Exception {
        // asha's offer on the server: eSewa, every two seconds
        JsonObject asha = StubServer.start().store().find("users", "userid", "5001");
        JsonObject message = new JsonObject();
        message.addProperty("title", "Unlock all subjects");
        message.addProperty("type", "esewa");
        asha.add("landingmessage", message);
        asha.addProperty("showlandingmessage", true);
        asha.addProperty("dialoginterval", "2000");

        SettingsActivity activity = promptedAgainOnSettings("9812345678", "asha123");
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
