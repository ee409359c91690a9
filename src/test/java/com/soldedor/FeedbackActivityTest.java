package com.soldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.android.material.navigation.NavigationView;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** feedback from the landing drawer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity open() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(landing).getNextStartedActivity()).setup().visible().get();
    }

    private void pick(FeedbackActivity activity, String type) {
        activity.title_selection.setSelection(activity.titleOptions.indexOf(type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsFeedbackAndThanksTheUser() throws Exception {
        FeedbackActivity activity = open();
        pick(activity, "Suggestions");
        activity.et_description.setText("Please add more maths videos.");
        activity.next.performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Thank you for your feedback!!", message.getText().toString());
        JsonObject stored = StubServer.start().store().find("feedback", "description", "Please add more maths videos.");
        assertEquals("Suggestions", stored.get("title").getAsString());
        assertEquals("5001", stored.get("userid").getAsString());
    }

    @Test
    public void anIncompleteFormIsNotSent() throws Exception {
        FeedbackActivity activity = open();
        activity.et_description.setText("Crashes on start.");
        activity.next.performClick();
        assertEquals("Please select problem type!", activity.error_msg.getText().toString());

        pick(activity, "Others");
        assertEquals(View.VISIBLE, activity.title_layout.getVisibility());
        activity.next.performClick();
        assertEquals("Title missing!", activity.error_msg.getText().toString());
        assertTrue(activity.error_msg.getVisibility() == View.VISIBLE);
        assertNull(StubServer.start().store().find("feedback", "description", "Crashes on start."));
    }
}
