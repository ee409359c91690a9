/*
 * Covers the sign-up of a parent whose child the school already registered. The public conditions
 * helper walks two screens: the login, where the parent's number leads to the student-code screen,
 * and the code screen, where a valid code fills in the student's name. It returns the sign-up
 * conditions activity built from the Intent the code screen starts. The test then enters
 * credentials and checks the success page, the stored user id and the child's guardian number on
 * the stub server. Each screen is built from the previous one's Intent, so extras such as the
 * student's name and id are carried forward.
 */
package com.soldedor.auth.newparentregister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** C-03: the parent of a school's student signs up with the student code and is logged in. */
@RunWith(RobolectricTestRunner.class)
public class NewStudentCodeDetailActivityTest {

    /**
     * A parent's number with a child the school registered, on the login; the child's code: the
     * sign-up conditions that step opens.
     */
    public static Activity conditions(String mobile, String studentCode) {
        Activity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        type(login, R.id.mobile, mobile);
        login.findViewById(R.id.login_btn).performClick();
        // The login picks the code screen only after the server answers for this number, which is
        // why nextStarted polls.
        Intent next = nextStarted(login);
        assertEquals(NewStudentCodeDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity code = Robolectric.buildActivity(NewStudentCodeDetailActivity.class, next).setup().get();
        TextView firstName = code.findViewById(R.id.student_name);
        type(code, R.id.student_code, studentCode);
        // The code is looked up asynchronously; a non-empty student name shows the lookup came
        // back, and only then is continue clicked.
        TestSupport.waitFor(() -> firstName.getText().length() > 0);
        code.findViewById(R.id.continue_register).performClick();
        next = nextStarted(code);
        assertEquals(NewSignUpConditionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewSignUpConditionActivity.class, next).setup().get();
    }

    @Test
    public void parentSignsUpWithTheStudentCode() {
        Activity condition = conditions("9833333333", "sun0042c6");
        // The code's student, id 5003 on the stub server, is the same record whose guardian number
        // is checked at the end.
        assertEquals("Sagar", condition.getIntent().getStringExtra("sfname"));
        assertEquals("5003", condition.getIntent().getStringExtra("studentid"));

        type(condition, R.id.username, "sagarsmom");
        type(condition, R.id.pasword, "parent1");
        type(condition, R.id.cpasword, "parent1");
        condition.findViewById(R.id.continue_register).performClick();
        assertEquals(SuccessPage.class.getName(), nextStarted(condition).getComponent().getClassName());

        JsonObject parent = StubServer.start().store().find("users", "username", "sagarsmom");
        // The stored userId must equal the id the server gave the new parent account, which shows
        // sign-up also logged the parent in.
        assertEquals(parent.get("userid").getAsString(), SharedPrefs.getString2(condition, "userId", ""));
        assertEquals("9833333333", StubServer.start().store().find("users", "userid", "5003")
                .get("guardianmobileno").getAsString());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until a start is recorded, then removes it from the shadow's queue, so a later call
     * sees only newer starts.
     */
    private static Intent nextStarted(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
