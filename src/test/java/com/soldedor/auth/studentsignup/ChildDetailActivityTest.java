/*
 * Drives student sign-up under Robolectric against the stub server, from a verified new number
 * through the detail form and district picker to the password step and on to the course picker.
 * passwordStep builds each screen from the intent that the one before it started, because
 * Robolectric records started activities without launching them. It returns the password screen,
 * where both tests begin. The first test checks the stored user record and the saved session. The
 * second checks the dialog that suggests a free user name.
 */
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
import com.soldedor.auth.simpleflow.MainLoginActivityTest;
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

    /** A new number verified by its code, the student's and the parents' names and the first district: the password step. */
    public static Activity passwordStep(String number) {
        // The intent comes from the login test's verified-number helper, so this screen starts as
        // though the code check has just passed.
        Activity details = Robolectric.buildActivity(ChildDetailActivity.class, MainLoginActivityTest.verifiedNewNumber(number)).setup().get();
        type(details, R.id.student_name, "Nima");
        type(details, R.id.student_lname, "Sherpa");
        type(details, R.id.parent_fname, "Pasang");
        type(details, R.id.parent_lname, "Sherpa");
        details.findViewById(R.id.district).performClick();
        // The district picker is captured as an intent, and its result is later handed back
        // through receiveResult using this same intent as the request.
        Intent districtPick = shadowOf(details).getNextStartedActivity();
        ChildLocation districts = Robolectric.buildActivity(ChildLocation.class, districtPick).setup().get();
        ListView districtRows = districts.findViewById(R.id.searchList);
        // The district list loads in the background, so the click waits until the adapter exists
        // and has at least one row. Clicking row 0 any earlier would hit a null or empty adapter.
        TestSupport.waitFor(() -> districtRows.getAdapter() != null && districtRows.getAdapter().getCount() > 0);
        districtRows.performItemClick(null, 0, 0);
        // The picker's own result intent is passed on unchanged, so the detail screen receives the
        // district that clicking row 0 put there.
        shadowOf(details).receiveResult(districtPick, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        details.findViewById(R.id.continue_register).performClick();
        // nextStarted waits, because continuing may start the password screen only after
        // background work finishes.
        Intent next = nextStarted(details);
        assertEquals(StudentPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StudentPasswordActivity.class, next).setup().get();
    }

    @Test
    public void studentSignsUpWithParentNamesAndPassword() {
        Activity password = passwordStep("9800000002");
        // The user name field is expected to arrive prefilled with the lower-cased student first
        // name typed on the detail screen.
        assertEquals("nima", ((EditText) password.findViewById(R.id.username)).getText().toString());
        type(password, R.id.password, "nima123");
        type(password, R.id.cpassword, "nima123");
        password.findViewById(R.id.continue_register).performClick();
        assertEquals(MainCourseActivity.class.getName(), nextStarted(password).getComponent().getClassName());

        // The record is looked up by that prefilled user name in the users collection of the
        // stub's store.
        JsonObject user = StubServer.start().store().find("users", "username", "nima");
        assertEquals("9800000002", user.get("mobileno").getAsString());
        assertEquals("Pasang", user.get("guardianfirstname").getAsString());
        // "27" is the district id the stub stores for the first row clicked in passwordStep.
        assertEquals("27", user.get("districtid").getAsString());
        // Storing the record is not enough: the app must also have saved a logged-in session.
        assertTrue(UserSessionStore.isLoggedIn(password));
    }

    /** A user name already taken is refused with a free one to pick, which then fills the field. */
    @Test
    public void aTakenUserNameOffersAFreeOne() {
        Activity password = passwordStep("9800000010");
        // Replaces the prefilled name with one the stub's store already holds.
        type(password, R.id.username, "asha");
        type(password, R.id.password, "asha999");
        type(password, R.id.cpassword, "asha999");
        password.findViewById(R.id.continue_register).performClick();
        // The dialog shows only after the server answers, and its list may not exist yet when it
        // first appears, so the wait checks both.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.searchList) != null);
        ListView suggestions = ShadowDialog.getLatestDialog().findViewById(R.id.searchList);
        assertEquals("asha1", suggestions.getAdapter().getItem(0));
        // Picking row 0 must copy that suggestion into the user name field.
        shadowOf(suggestions).performItemClick(0);
        assertEquals("asha1", ((EditText) password.findViewById(R.id.username)).getText().toString());
        // Picking a suggestion only fills the field, so no screen may start until continue is
        // tapped again.
        assertEquals(null, shadowOf(password).getNextStartedActivity());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued, so the get that follows still returns it. Using get
        // inside the wait would consume it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
