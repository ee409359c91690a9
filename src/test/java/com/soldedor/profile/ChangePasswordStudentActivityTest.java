/*
 * Checks the student's change-password screen against the stub server's store. A wrong old
 * password is refused by the server, a new one that is too short is refused on the screen, and a
 * correct pair is written to the stored user record. Each test logs in through the login activity,
 * then builds the screen from a plain intent. The send helper fills the fields and taps send but
 * does not wait, so each caller waits for the outcome it expects. A changed password is put back
 * to asha123, which other tests log in with.
 */
package com.soldedor.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** O-09: a student changes the password (the screen nothing in the app opens). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordStudentActivityTest {

    @Test
    public void theOldPasswordMustMatchBeforeTheNewOneIsStored() throws Exception {
        // open() logs in first, so the screen is set up with a logged-in user.
        ChangePasswordStudentActivity screen = open();
        // This record is read again after the change; the assertion below expects the server's
        // write to show through this same object.
        JsonObject me = StubServer.start().store().find("users", "userid", "5001");
        TextView error = screen.findViewById(R.id.txt_error);

        // The old-password check is answered by the server, so the error text appears later and is
        // waited for rather than read at once.
        send(screen, "wrong123", "fresh123");
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("Old password is incorrect.", error.getText().toString());

        // "abc" has 3 characters, under the 6 the message names. The error is read with no wait,
        // so this check is made on the tap itself, before any request is sent.
        send(screen, "asha123", "abc");
        assertEquals("Password must be at least 6 characters", error.getText().toString());

        // With a correct old password and a long enough new one, the screen finishes once the
        // server accepts.
        send(screen, "asha123", "fresh123");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("fresh123", me.get("password").getAsString());
        // Puts the original password back in the store for later logins.
        me.addProperty("password", "asha123");
    }

    @Test
    public void aMistypedRepeatIsRefusedAndThePasswordKept() throws Exception {
        ChangePasswordStudentActivity screen = open();
        JsonObject me = StubServer.start().store().find("users", "userid", "5001");

        // Runs tasks still queued on the main looper before the fields are filled, so none of them
        // runs after the typing.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.oldpassword)).setText("asha123");
        ((EditText) screen.findViewById(R.id.newpassword)).setText("fresh123");
        ((EditText) screen.findViewById(R.id.repassword)).setText("fresh124");
        // The repeat differs from the new password only in its last character.
        screen.findViewById(R.id.btn_send).performClick();
        // The refusal is read only after pending work has settled, to show that no request changed
        // anything.
        TestSupport.settle();
        assertEquals("Passwords do not match", ((TextView) screen.findViewById(R.id.txt_error)).getText().toString());
        // The stored password is still the original, so nothing reached the server.
        assertEquals("asha123", me.get("password").getAsString());
    }

    /**
     * Types the new password into both the new and repeat fields, so only the old-password and
     * length checks can fail.
     */
    private static void send(ChangePasswordStudentActivity screen, String old, String fresh) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.repassword)).setText(fresh);
        screen.findViewById(R.id.btn_send).performClick();
    }

    /** Asha logs in; the change-password screen. */
    private static ChangePasswordStudentActivity open() throws Exception {
        // The login activity is only a vehicle for TestSupport.logIn. The screen under test is
        // built afterwards from its own intent.
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        return Robolectric.buildActivity(ChangePasswordStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordStudentActivity.class)).setup().get();
    }
}
