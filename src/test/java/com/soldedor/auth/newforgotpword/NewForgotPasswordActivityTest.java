/*
 * Drives the password reset. The parent sign-up conditions screen's forgot-password button leads
 * to the reset screen, where a mobile number is entered. The security code screen then takes the
 * code the stub server stored for that number, and the new password screen saves it and returns to
 * the login. Each step is built from the intent the previous one started, read through
 * nextStarted, which waits because every step answers after a server call. A wrong code must leave
 * the user on the code screen with the server's message and no intent started.
 */
package com.soldedor.auth.newforgotpword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivityTest;
import com.soldedor.auth.simpleflow.MainLoginActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** E-01: the code sent to the mobile lets the user set a new password, then log in again. */
@RunWith(RobolectricTestRunner.class)
public class NewForgotPasswordActivityTest {

    @Test
    public void resetsThePasswordWithTheCodeSentToTheMobile() {
        Activity forgot = forgot("9811111112");
        forgot.findViewById(R.id.reset).performClick();
        Intent next = nextStarted(forgot);
        assertEquals(SecurityCodeActivity.class.getName(), next.getComponent().getClassName());

        Activity code = Robolectric.buildActivity(SecurityCodeActivity.class, next).setup().get();
        // The code is read from the stub store's resets table for this number, so the test types
        // the value the server generated rather than a fixed one.
        String sent = StubServer.start().store().find("resets", "mobileno", "9811111112").get("code").getAsString();
        ((EditText) code.findViewById(R.id.securitycode)).setText(sent);
        code.findViewById(R.id.reset).performClick();
        next = nextStarted(code);
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity password = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.password)).setText("newpass9");
        ((EditText) password.findViewById(R.id.cpassword)).setText("newpass9");
        password.findViewById(R.id.reset).performClick();
        assertEquals(MainLoginActivity.class.getName(), nextStarted(password).getComponent().getClassName());
        // The new password is checked on the stored user record found by user name.
        assertEquals("newpass9", StubServer.start().store().find("users", "username", "bikash")
                .get("password").getAsString());
    }

    /** A wrong code keeps the user on the code screen with the server's message. */
    @Test
    public void aWrongCodeIsRefused() {
        Activity forgot = forgot("9812345678");
        forgot.findViewById(R.id.reset).performClick();
        Activity code = Robolectric.buildActivity(SecurityCodeActivity.class, nextStarted(forgot)).setup().get();
        ((EditText) code.findViewById(R.id.securitycode)).setText("0000");
        code.findViewById(R.id.reset).performClick();
        assertEquals("Invalid security code", MainLoginActivityTest.shownMessage());
        // Null here means the refused code started no next screen.
        assertEquals(null, shadowOf(code).getNextStartedActivity());
    }

    /**
     * The parent's sign-up with the child's code (its number has a child at a school) and there
     * "forgot password": the reset screen, where the user gives the number of the account.
     */
    private static Activity forgot(String mobile) {
        // The conditions screen comes from a parent sign-up with the given mobile number and child
        // code, and its forgot-password button is the way into the reset flow here.
        Activity conditions = NewStudentCodeDetailActivityTest.conditions("9833333333", "sun0042c6");
        conditions.findViewById(R.id.btn_frgtPswd).performClick();
        Intent start = nextStarted(conditions);
        assertEquals(NewForgotPasswordActivity.class.getName(), start.getComponent().getClassName());
        // The user extra tells the reset screen that the account being reset is a parent's.
        assertEquals("parent", start.getStringExtra("user"));
        Activity forgot = Robolectric.buildActivity(NewForgotPasswordActivity.class, start).setup().get();
        ((EditText) forgot.findViewById(R.id.mobile)).setText(mobile);
        return forgot;
    }

    static Intent nextStarted(Activity activity) {
        // peek waits without taking the intent, so the get below returns that same intent and
        // removes it from the queue.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper: ButterKnife's clicks stay debounced until it has run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
