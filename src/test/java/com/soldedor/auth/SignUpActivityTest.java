/*
 * Reaches the sign-up form the way the app does, from the new-user first screen's sign-up button,
 * and builds the form from that intent. Once the class spinner has entries from the server, it
 * fills the student, parent and account fields, submits, and waits for the success fragment in the
 * content frame. It then finds the new user in the stub store by user name. It checks the parent's
 * mobile number, and checks that the user id saved in preferences matches the record.
 */
package com.soldedor.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.newsignup.NewFirstActivity;
import com.soldedor.auth.newsignup.WebSuccessFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** C-10: the sign-up form takes the student's class and details, then shows the success page. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void studentSignsUpOnTheForm() {
        Activity first = Robolectric.buildActivity(NewFirstActivity.class).setup().get();
        first.findViewById(R.id.signup).performClick();
        // The first screen's click handler is debounced, so the looper must run before a started
        // intent exists to be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(first).getNextStartedActivity();

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, start).setup().get();
        Spinner classes = signUp.findViewById(R.id.classlist);
        // The class list arrives asynchronously. The null check keeps the wait from failing before
        // the adapter is set, and the count check makes sure at least one class is present.
        TestSupport.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() > 0);
        type(signUp, R.id.student_name, "Ramesh");
        type(signUp, R.id.student_lname, "Bhandari");
        type(signUp, R.id.parentname, "Kamala");
        type(signUp, R.id.parent_lname, "Bhandari");
        type(signUp, R.id.parentmobile, "9800000006");
        type(signUp, R.id.username, "rameshb");
        type(signUp, R.id.pasword, "ramesh1");
        signUp.findViewById(R.id.continue_register).performClick();
        // Submitting is a server call, so the test polls until the success fragment replaces the
        // form in the content frame.
        TestSupport.waitFor(() -> signUp.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof WebSuccessFragment);

        JsonObject user = StubServer.start().store().find("users", "username", "rameshb");
        assertEquals("9800000006", user.get("guardianmobileno").getAsString());
        // Comparing with the record's own userid ties the saved session to the account the server
        // created.
        assertEquals(user.get("userid").getAsString(), SharedPrefs.getString2(signUp, "userId", ""));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
