/*
 * Drives the mobile-number login and its branches against the stub server. A registered number
 * goes to the password step and on to the landing tabs. A new number goes through a sign-up dialog
 * and an SMS code check. A user name is traded for its number, and bad numbers or wrong passwords
 * are refused. askForCode, enter and verified script the code path: askForCode starts
 * OTPVerifyActivity for a result, enter fills the six boxes and submits, and verified enters the
 * code the stub store holds, waits for the OTP screen to finish and hands its result back to the
 * login. verifiedNewNumber and shownMessage are public so other tests can use them.
 */
package com.soldedor.auth.simpleflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.SplashActivity;
import com.soldedor.TestSupport;
import com.soldedor.faq.FAQActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** B-01/B-02: a registered number goes on to the password step and from there to the landing. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @Test
    public void registeredNumberLogsInWithItsPassword() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("9812345678");
        login.findViewById(R.id.login_btn).performClick();
        ShadowActivity shadow = shadowOf(login);
        // The number is checked with the server before the password step opens, so the test polls
        // rather than reading the start at once.
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Along with choosing the next screen, the login stores the telecom reported for the
        // number under teletype.
        assertEquals("NCELL", SharedPrefs.getString2(login, "teletype", ""));

        MainPasswordActivity password = Robolectric.buildActivity(MainPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.pasword)).setText("asha123");
        password.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(),
                shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        // A landing start alone is not enough here; the session must also have been recorded.
        assertTrue(UserSessionStore.isLoggedIn(password));
    }

    /** A teacher's number logs in too; its telecom stays for the FAQ's telecom tab. */
    @Test
    public void aTeacherLogsInAndTheFaqKeepsTheTelecomTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The splash runs first, and its started Intent builds the login, so the login gets what a
        // launch from the splash passes it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("9811111111");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainPasswordActivity password = Robolectric.buildActivity(MainPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.pasword)).setText("sita123");
        password.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        LandingTabActivity landing = Robolectric.buildActivity(LandingTabActivity.class,
                shadowOf(password).getNextStartedActivity()).setup().get();
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_faq, 0);
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        TabLayout tabs = faq.findViewById(R.id.profile_tab);
        // The FAQ shows three tabs, and the third is titled with the telecom stored at login,
        // NCELL for this number.
        assertEquals(3, tabs.getTabCount());
        assertEquals("NCELL", tabs.getTabAt(2).getText().toString());
    }

    /** B-03: a new number gets a code by SMS; the verified number goes on to the student details. */
    @Test
    public void newNumberIsVerifiedByOtpAndGoesOnToSignUp() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        Intent otpIntent = askForCode(login, "9800000001");
        assertEquals(OTPVerifyActivity.class.getName(), otpIntent.getComponent().getClassName());

        OTPVerifyActivity otp = Robolectric.buildActivity(OTPVerifyActivity.class, otpIntent).setup().get();
        enter(otp, "000000"); // codes start at 100000
        // The rejection arrives as a toast after the server replies; the OTP screen must stay open
        // so the right code can still be entered.
        TestSupport.waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(otp.isFinishing());
        // The same OTP screen then gets the correct code, which verified reads from the stub
        // store.
        Intent next = verified(login, otpIntent, otp, "9800000001");
        assertEquals(ChildDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9800000001", next.getStringExtra("mobile"));
    }

    /** A new number on the login, its sign-up dialog and the code sent by SMS: the screen the login then starts. */
    public static Intent verifiedNewNumber(String number) {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        Intent otpIntent = askForCode(login, number);
        return verified(login, otpIntent, Robolectric.buildActivity(OTPVerifyActivity.class, otpIntent).setup().get(), number);
    }

    /**
     * Types the number, submits it, and waits for the sign-up dialog. ProgressDialog is itself an
     * AlertDialog, so it is excluded to skip the loading dialog shown during the server call.
     */
    private static Intent askForCode(MainLoginActivity login, String number) {
        ((EditText) login.findViewById(R.id.mobile)).setText(number);
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // The dialog's sign-up button starts the OTP screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSignup).performClick();
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        shadowOf(login).getNextStartedActivity(); // the same start, listed among the plain ones too
        // The for-result entry is returned, so verified can answer it through receiveResult with
        // the same Intent.
        return shadowOf(login).getNextStartedActivityForResult().intent;
    }

    /**
     * Needs a code of at least six characters: character i goes into box i, so "123456" puts "1"
     * in otp1 through "6" in otp6, and a shorter code makes substring throw.
     */
    private static void enter(OTPVerifyActivity otp, String code) {
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        otp.findViewById(R.id.btn_send).performClick();
    }

    /** The code sent to that number entered: the OTP screen hands the number back to the login. */
    private static Intent verified(MainLoginActivity login, Intent otpIntent, OTPVerifyActivity otp, String number) {
        // The stub server keeps each code it sent under mobileno, so the correct code is entered
        // without any SMS.
        enter(otp, StubServer.start().store().find("otps", "mobileno", number).get("code").getAsString());
        // The OTP screen finishes once the code is accepted; its result Intent carries the number
        // back.
        TestSupport.waitFor(otp::isFinishing);
        // receiveResult delivers the result to the login's onActivityResult, matched by otpIntent,
        // and the login then starts the next sign-up screen.
        shadowOf(login).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        return shadowOf(login).getNextStartedActivity();
    }

    /** B-04: the number registered for a user name opens the password step. */
    @Test
    public void userNameFindsTheNumberToLogInWith() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        // The user-name link starts the check screen without a server call, so its start is read
        // without waiting.
        login.findViewById(R.id.login_username).performClick();
        Intent check = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginUsernameCheckActivity.class.getName(), check.getComponent().getClassName());

        LoginUsernameCheckActivity username = Robolectric.buildActivity(LoginUsernameCheckActivity.class, check).setup().get();
        ((EditText) username.findViewById(R.id.etUsername)).setText("asha");
        username.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> shadowOf(username).peekNextStartedActivity() != null);
        Intent next = shadowOf(username).getNextStartedActivity();
        assertEquals(MainPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The number comes from the server's record for that user name.
        assertEquals("9812345678", next.getStringExtra("mobile"));
    }

    /** Only ten digits starting with 9 are sent to the server; anything else is refused at once. */
    @Test
    public void aNumberNotStartingWith9IsRefused() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("8812345678");
        // 8812345678 has ten digits but starts with 8, so it fails the local check before any
        // request.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Invalid mobile number", shownMessage());
        // Nothing was started, so the refused number never leaves the login.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** A wrong password keeps the user on the password step with the server's message. */
    @Test
    public void aWrongPasswordIsRefused() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("9812345678");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainPasswordActivity password = Robolectric.buildActivity(MainPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.pasword)).setText("wrong-one");
        password.findViewById(R.id.login).performClick();
        // The server's refusal appears in the message dialog; shownMessage waits for it.
        assertEquals("Invalid username or password", shownMessage());
        assertEquals(null, shadowOf(password).getNextStartedActivity());
        // After a refused password, no session is kept.
        assertEquals(false, UserSessionStore.isLoggedIn(password));
    }

    /** The text of the message dialog (DialogHelper) once it shows. */
    public static String shownMessage() {
        // Waiting also for R.id.text skips other dialogs, such as a progress dialog, that lack
        // that view.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
    }
}
