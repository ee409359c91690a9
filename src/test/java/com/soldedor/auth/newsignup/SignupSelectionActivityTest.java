/*
 * Exercises the screen where a new user chooses parent or student sign-up, and the same screen in
 * password-reset mode. newUser builds the extras the screen gets for a fresh number. Each choice
 * is made through click, which idles the main looper, and the test then reads the started Intent
 * and the isparent preference that the choice wrote. click and newUser are package-visible, so
 * other tests in this package can call them.
 */
package com.soldedor.auth.newsignup;

import static com.soldedor.TestSupport.assertOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C-01: the new user says whether they sign up as a parent or as a student. */
@RunWith(RobolectricTestRunner.class)
public class SignupSelectionActivityTest {

    static Intent newUser() {
        // Password, names and e-mail are a single space rather than absent; of all these extras
        // the tests read back only the mobile number.
        return new Intent().putExtra("callby", "new user").putExtra("classsid", "622667")
                .putExtra("signuptype", "0").putExtra("cndn", "1").putExtra("mobile", "9800000003")
                .putExtra("support", "9800000000").putExtra("password", " ").putExtra("fname", " ")
                .putExtra("lname", " ").putExtra("email", " ");
    }

    @Test
    public void parentAndStudentGoToTheirOwnFirstStep() {
        Activity selection = Robolectric.buildActivity(SignupSelectionActivity.class, newUser()).setup().get();
        assertOnScreen(selection.findViewById(R.id.student_signup));
        assertOnScreen(selection.findViewById(R.id.parent_signup));
        click(selection, R.id.parent_signup);
        Intent next = shadowOf(selection).getNextStartedActivity();
        assertEquals(NameInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9800000003", next.getStringExtra("mobile"));
        // Reading with default false means the assert passes only if the parent choice really
        // wrote true.
        assertTrue(SharedPrefs.getBoolean2(selection, "isparent", false));

        // The parent start was already removed from the queue, so this next read returns the
        // student's start.
        click(selection, R.id.student_signup);
        next = shadowOf(selection).getNextStartedActivity();
        assertEquals(ChildDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("student", next.getStringExtra("source"));
        // Here the default is true, so the assert proves the student choice wrote false rather
        // than leaving the key missing.
        assertFalse(SharedPrefs.getBoolean2(selection, "isparent", true));
    }

    /** The same choice opens the password reset of that kind of user when asked for a reset. */
    @Test
    public void inResetModeTheChoiceOpensThePasswordReset() {
        // Only callby is set; in this mode the student choice starts the password reset with user
        // "student" instead of sign-up.
        Intent reset = new Intent().putExtra("callby", "forgetPassword");
        Activity selection = Robolectric.buildActivity(SignupSelectionActivity.class, reset).setup().get();
        click(selection, R.id.student_signup);
        Intent next = shadowOf(selection).getNextStartedActivity();
        assertEquals(NewForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("student", next.getStringExtra("user"));
    }

    /** ButterKnife's clicks are debounced until the main looper runs: run it after each. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
