/*
 * Checks where the two entry screens lead: the before-login screen's existing-account and register
 * buttons, and the new-user first screen's sign-in and sign-up buttons. Each button is pressed
 * through click, which returns the intent the activity started. The test compares that intent's
 * target class and, where one is set, the extra that tells the next screen how it was reached.
 */
package com.soldedor.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soldedor.auth.newsignup.NewFirstActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.selectcourse.SelectCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B-07: before logging in the user says whether they already have an account or are new. */
@RunWith(RobolectricTestRunner.class)
public class BeforeLoginActivityTest {

    @Test
    public void existingUsersLogInAndNewUsersPickACourse() {
        Activity before = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        Intent next = click(before, R.id.layout_old_to_midas);
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hide", next.getStringExtra("login_condition"));
        // Reusing the same activity works because each read takes the intent off Robolectric's
        // queue, so this read returns the register click's intent and not the earlier one.
        next = click(before, R.id.btn_register);
        assertEquals(SelectCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new user", next.getStringExtra("callby"));

        Activity first = Robolectric.buildActivity(NewFirstActivity.class).setup().get();
        assertEquals(MainLoginActivity.class.getName(), click(first, R.id.signin).getComponent().getClassName());
        assertEquals(SignUpActivity.class.getName(), click(first, R.id.signup).getComponent().getClassName());
    }

    /** Clicks and runs the main looper (ButterKnife's clicks stay debounced until it has run). */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, so the idle has to come
        // before this read.
        return shadowOf(activity).getNextStartedActivity();
    }
}
