/*
 * Covers the SMS security check. It logs the seed teacher in directly through the API and asks for
 * a code. It waits for the request panel to hide and the entry panel to show, then types the
 * latest code the server stored for that user and expects the landing. logInTeacher is shared with
 * AskConfirmationActivityTest, which needs the same session.
 */
package com.soldedor.auth.teachersignup.securitychekc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UserSessionStore;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import stubserver.StubServer;

/** D-02: a teacher asks for the security code by SMS and enters it. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckActivityTest {

    @Test
    public void teacherPassesTheCheckWithTheCodeSent() throws IOException {
        Activity check = Robolectric.buildActivity(SecurityCheckActivity.class).setup().get();
        logInTeacher(check);
        check.findViewById(R.id.sendverification).performClick();
        // The panels swap only when the send call answers, so the hidden request panel signals
        // that the code now exists on the server.
        TestSupport.waitFor(() -> check.findViewById(R.id.requestcode_conatiner).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, check.findViewById(R.id.entercode_container).getVisibility());
        // More than one code may exist for the user, and the last one in the list is taken as the
        // one just sent.
        List<JsonObject> sent = StubServer.start().store().where("securitycodes", "userid", "5004");
        ((EditText) check.findViewById(R.id.securitycode)).setText(sent.get(sent.size() - 1).get("code").getAsString());
        check.findViewById(R.id.reset).performClick();
        TestSupport.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // The securitycheck preference is read back to confirm the app recorded the passed check.
        assertEquals("0", SharedPrefs.getString2(check, "securitycheck", ""));
    }

    /** The seed teacher (hari) logged in as the school login does: midas/login, then its user string. */
    static void logInTeacher(Activity activity) throws IOException {
        // execute() makes the login call synchronously, so the session exists before this method
        // returns; the password is sent as its MD5 hex.
        JsonObject answer = AppController.apiServiceFor(activity).loginTeacherUser("device", "9844444444",
                AppUtils.md5Hex("teach123"), "mobile", "app-teacher", "outlogin", "").execute().body();
        // The answer's message field carries the user string, which parseUserSyncString turns into
        // the stored session the screens read.
        UserSessionStore.parseUserSyncString(activity, answer.get("message").getAsString());
    }
}
