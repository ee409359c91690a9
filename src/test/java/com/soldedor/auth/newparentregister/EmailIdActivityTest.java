/*
 * Drives the e-mail step of sign-up under Robolectric. After a login through TestSupport, the
 * activity starts an account picker, and the test answers that start with a chosen account name.
 * It then checks that the name fills the e-mail field, that continuing opens the landing tabs, and
 * that both the autoemail preference and the stub server's user record took the address.
 */
package com.soldedor.auth.newparentregister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** C-11: after sign-up the user picks a Google account's e-mail and it is saved. */
@RunWith(RobolectricTestRunner.class)
public class EmailIdActivityTest {

    @Test
    public void pickedEmailIsSavedAndTheLandingOpens() throws Exception {
        Activity email = Robolectric.buildActivity(EmailIdActivity.class).setup().get();
        TestSupport.logIn(email);
        // The picker start is taken off the shadow's queue so that receiveResult can match the
        // reply to that exact request.
        Intent picker = shadowOf(email).getNextStartedActivity();
        shadowOf(email).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "asha.gurung@example.com"));
        // The result must be delivered before continue is clicked, so the field holds the picked
        // address when it is sent.
        assertEquals("asha.gurung@example.com", ((EditText) email.findViewById(R.id.email)).getText().toString());
        email.findViewById(R.id.continue_register).performClick();
        // Saving goes through the server before the landing starts, so the test polls for the
        // start instead of reading it at once.
        TestSupport.waitFor(() -> shadowOf(email).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(), shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Y", SharedPrefs.getString2(email, "autoemail", ""));
        assertEquals("asha.gurung@example.com", StubServer.start().store().find("users", "userid", "5001")
                .get("tempemail").getAsString());
    }
}
