package com.soldedor.auth.studentsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** C-02: a student with a verified new number signs up and is logged in on the course picker. */
@RunWith(RobolectricTestRunner.class)
public class ChildDetailActivityTest {

    @Test
    public void studentSignsUpWithParentNamesAndPassword() {
        // the extras MainLoginActivity hands on from the OTP screen (request 23)
        Intent verified = new Intent().putExtra("mobileesend", "9800000002").putExtra("source", "misc")
                .putExtra("classsid", "622667").putExtra("cndn", "1").putExtra("mobile", "9800000002")
                .putExtra("support", "9800000000").putExtra("password", " ").putExtra("fname", " ")
                .putExtra("lname", " ").putExtra("email", " ");
        Activity details = Robolectric.buildActivity(ChildDetailActivity.class, verified).setup().get();
        type(details, R.id.student_name, "Nima");
        type(details, R.id.student_lname, "Sherpa");
        type(details, R.id.parent_fname, "Pasang");
        type(details, R.id.parent_lname, "Sherpa");
        details.findViewById(R.id.continue_register).performClick();
        Intent next = nextStarted(details);
        assertEquals(StudentPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity password = Robolectric.buildActivity(StudentPasswordActivity.class, next).setup().get();
        assertEquals("nima", ((EditText) password.findViewById(R.id.username)).getText().toString());
        type(password, R.id.password, "nima123");
        type(password, R.id.cpassword, "nima123");
        password.findViewById(R.id.continue_register).performClick();
        assertEquals(MainCourseActivity.class.getName(), nextStarted(password).getComponent().getClassName());

        JsonObject user = StubServer.start().store().find("users", "username", "nima");
        assertEquals("9800000002", user.get("mobileno").getAsString());
        assertEquals("Pasang", user.get("guardianfirstname").getAsString());
        assertTrue(UserSessionStore.isLoggedIn(password));
    }

    /** A user name already taken is refused with a free one to pick, which then fills the field. */
    @Test
    public void aTakenUserNameOffersAFreeOne() {
        Intent details = new Intent().putExtra("source", "student").putExtra("code", "15").putExtra("support", "9800000000")
                .putExtra("fname", "Ram").putExtra("lname", "Gurung").putExtra("mobile", "9800000010")
                .putExtra("sdistrictid", "").putExtra("sfname", "Asha").putExtra("slname", "Gurung").putExtra("classid", "622668");
        Activity password = Robolectric.buildActivity(StudentPasswordActivity.class, details).setup().get();
        type(password, R.id.username, "asha");
        type(password, R.id.password, "asha999");
        type(password, R.id.cpassword, "asha999");
        password.findViewById(R.id.continue_register).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.searchList) != null);
        ListView suggestions = ShadowDialog.getLatestDialog().findViewById(R.id.searchList);
        assertEquals("asha1", suggestions.getAdapter().getItem(0));
        shadowOf(suggestions).performItemClick(0);
        assertEquals("asha1", ((EditText) password.findViewById(R.id.username)).getText().toString());
        assertEquals(null, shadowOf(password).getNextStartedActivity());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent nextStarted(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
