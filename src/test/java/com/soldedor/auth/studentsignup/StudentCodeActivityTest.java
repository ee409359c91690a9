/*
 * Drives the student-code sign-up under Robolectric: it types a code, taps continue, waits for the
 * screen that follows, and checks that the landing opened and that the user id was saved locally.
 */
package com.soldedor.auth.studentsignup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C-08: a student whose school gave a student code signs up with it and lands logged in. */
@RunWith(RobolectricTestRunner.class)
public class StudentCodeActivityTest {

    @Test
    public void studentCodeLogsTheStudentIn() {
        Activity code = Robolectric.buildActivity(StudentCodeActivity.class).setup().get();
        ((EditText) code.findViewById(R.id.student_code)).setText("SUN0042C6");
        code.findViewById(R.id.continue_register).performClick();
        // The continue tap only starts an asynchronous call, so the test polls until a start is
        // recorded; peek leaves it queued for the get below.
        TestSupport.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(),
                shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // The saved userId is the proof that the code logged the student in, not just that a
        // screen was opened.
        assertEquals("5003", SharedPrefs.getString2(code, "userId", ""));
    }
}
