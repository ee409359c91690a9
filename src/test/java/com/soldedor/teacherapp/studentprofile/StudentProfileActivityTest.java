package com.soldedor.teacherapp.studentprofile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.studentprofile.attendance.StudentAttendance;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * U-09: Asha's profile, opened as a row of the student list (U-08) opens it: her details and the
 * days her attendance was taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentProfileActivityTest {

    @Test
    public void showsDetailsAndAttendance() throws Exception {
        TeacherLogin.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentProfileActivity.class)
                .putExtra("student_id", "6001").putExtra("sname", "Asha Gurung")
                .putExtra("sroll", "1").putExtra("simage", "");
        StudentProfileActivity activity = Robolectric.buildActivity(StudentProfileActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.student_name_txt) != null
                && "Asha Gurung".equals(((TextView) activity.findViewById(R.id.student_name_txt)).getText().toString()));
        TestSupport.waitFor(() -> attendance(activity) != null && attendance(activity).getChildCount() > 0);
    }

    private static RecyclerView attendance(StudentProfileActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudentAttendance && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.attListView);
            }
        }
        return null;
    }
}
