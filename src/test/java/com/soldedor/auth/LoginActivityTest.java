/*
 * Builds the older login screen with storage permission granted, fills in the user name and
 * password, and clicks login. A known user must end on the landing screen with a stored session,
 * and an unknown one must get an alert offering sign-up. logIn returns the activity right after
 * the click, so each test waits for the asynchronous answer itself.
 */
package com.soldedor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.Manifest;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** B-05: the older login screen takes a user name and password and opens the landing. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void studentLogsInWithUserNameAndPassword() {
        Activity login = logIn("asha", "asha123");
        // peek leaves the intent queued, so the get on the next line can still read it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserSessionStore.isLoggedIn(login));
    }

    /** An unknown user name is offered a new account (server code 13). */
    @Test
    public void unknownUserNameIsOfferedASignUp() {
        logIn("nobodyhere", "secret1");
        // ProgressDialog is itself an AlertDialog, so it is excluded to wait for the real answer
        // rather than the loading indicator.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("New Signup !!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static Activity logIn(String userName, String password) {
        // The permission is granted before the activity is built, so the screen already holds it
        // when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(userName);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }
}
