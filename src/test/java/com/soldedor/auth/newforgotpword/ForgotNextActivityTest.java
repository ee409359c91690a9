/*
 * Builds the screen with a message extra that contains HTML bold tags, and checks that the text
 * view shows the words without the tags. It then checks that the reset button starts the login
 * screen.
 */
package com.soldedor.auth.newforgotpword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E-02: the user reads where the reset was sent and goes back to the login. */
@RunWith(RobolectricTestRunner.class)
public class ForgotNextActivityTest {

    @Test
    public void showsTheMessageAndReturnsToTheLogin() {
        Intent sent = new Intent().putExtra("msg", "A reset link was sent to <b>asha@example.com</b>.");
        Activity next = Robolectric.buildActivity(ForgotNextActivity.class, sent).setup().get();
        // The expected string has no tags, so the bold markup must not appear in the shown text.
        assertEquals("A reset link was sent to asha@example.com.",
                ((TextView) next.findViewById(R.id.viewmsg)).getText().toString());
        next.findViewById(R.id.reset).performClick();
        assertEquals(MainLoginActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        // Runs the main looper after the checks, so click work queued by the reset button does not
        // stay pending.
        NewForgotPasswordActivityTest.idle();
    }
}
