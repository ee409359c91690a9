/*
 * Tests EditCodeActivity on its own. After the change button opens the code form, a wrong code
 * must show an error. A valid code typed in lower case must then finish the screen and leave the
 * upper-case code and its org id in shared preferences.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * U-13: "My school" lives in the profile's second tab only for app codes T/CT, so nothing reaches
 * it in this build; its change-code page (opened by the page's edit button) is tested on its own:
 * a wrong code is refused, the school's code joins its school.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCodeActivityTest {

    @Test
    public void joinsTheSchoolOfAValidCode() throws Exception {
        TeacherLogin.logIn();
        EditCodeActivity activity = Robolectric.buildActivity(EditCodeActivity.class).setup().get();
        // The change button is clicked first, before the code field and submit button are used.
        activity.findViewById(R.id.change_schoolCode_btn).performClick();
        TestSupport.waitFor(() -> true); // ButterKnife takes one click per pass of the main looper
        EditText code = activity.findViewById(R.id.schoolcode);
        TextView error = activity.findViewById(R.id.txt_error);
        code.setText("NOPE1");
        activity.findViewById(R.id.submit_btn).performClick();
        // Polls until the error text view is non-empty, then checks its message.
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("Invalid school code.", error.getText().toString());

        // The code is typed in lower case, yet the stored value checked below is upper case.
        code.setText("sun101");
        TestSupport.waitFor(() -> true);
        activity.findViewById(R.id.submit_btn).performClick();
        // The screen finishing is the sign that the code was accepted.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("SUN101", SharedPrefs.getString2(activity, "Schoolcode_value", ""));
        // Besides the code, the screen also stores the org id that belongs to the school.
        assertEquals("101", SharedPrefs.getString2(activity, "teacher_org_id", ""));
    }
}
