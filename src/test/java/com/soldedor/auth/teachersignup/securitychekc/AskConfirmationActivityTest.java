/*
 * Covers the teacher's terms step. A teacher logged in on the confirmation screen can open the
 * terms, and accepting them must set the flag both in local preferences and in the stub server's
 * user record. The security-check test's helper logs the teacher in on an activity that is already
 * built, so each test builds the screen first. The rotation test accepts the terms on the
 * recreated instance, which shows that the session survives recreation.
 */
package com.soldedor.auth.teachersignup.securitychekc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.soldedor.TestSupport;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** D-03: a teacher reads the terms and accepts them before the landing. */
@RunWith(RobolectricTestRunner.class)
public class AskConfirmationActivityTest {

    @Test
    public void teacherAcceptsTheTerms() throws IOException {
        Activity ask = Robolectric.buildActivity(AskConfirmationActivity.class).setup().get();
        SecurityCheckActivityTest.logInTeacher(ask);
        ask.findViewById(R.id.termofservice).performClick();
        // get consumes the terms intent, so the later wait on peek can only see the screen started
        // by accepting.
        assertEquals(TermsOfUseActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        ask.findViewById(R.id.btn_ctn).performClick();
        TestSupport.waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        // The accepted flag is "y" in SharedPrefs and also in the stub's user record with id 5004.
        assertEquals("y", SharedPrefs.getString2(ask, "termsandcondition", ""));
        assertEquals("y", StubServer.start().store().find("users", "userid", "5004").get("termsandcondition").getAsString());
    }

    /** A rotation before the terms are accepted keeps the teacher logged in, so accepting still works. */
    @Test
    public void aRotationKeepsTheSession() throws IOException {
        ActivityController<AskConfirmationActivity> controller = Robolectric.buildActivity(AskConfirmationActivity.class).setup();
        SecurityCheckActivityTest.logInTeacher(controller.get());
        // recreate tears the activity down and rebuilds it as a rotation does. From here on only
        // the new instance is used.
        Activity ask = controller.recreate().get();
        ask.findViewById(R.id.btn_ctn).performClick();
        // The wait ends once the continue button is visible, and the server record is read only
        // after that.
        TestSupport.waitFor(() -> ask.findViewById(R.id.btn_ctn).getVisibility() == View.VISIBLE);
        assertEquals("y", StubServer.start().store().find("users", "userid", "5004").get("termsandcondition").getAsString());
    }
}
