/*
 * Tests the student profile, opened from the first row of the list that
 * StudentTeacherActivityTest.open builds. It waits for the name view to show the expected student
 * and for the attendance fragment's list to have at least one row. The two waits are the test's
 * only checks, since no assert is called.
 */
package com.soldedor.teacherapp.studentprofile;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.studentprofile.attendance.StudentAttendance;
import com.soldedor.teacherapp.studentteacher.StudentTeacherActivity;
import com.soldedor.teacherapp.studentteacher.StudentTeacherActivityTest;
import com.soldedor.teacherapp.studentteacher.fragment.student.StudentListing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * U-09: Asha's profile, opened from her row of the student list (U-08): her details and the days
 * her attendance was taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentProfileActivityTest {

    @Test
    public void showsDetailsAndAttendance() throws Exception {
        StudentTeacherActivity students = StudentTeacherActivityTest.open();
        // list() from the student list test returns the StudentListing fragment's list, whose
        // first row is clicked to start the profile.
        StudentTeacherActivityTest.list(students, StudentListing.class).getChildAt(0).performClick();
        StudentProfileActivity activity = Robolectric.buildActivity(StudentProfileActivity.class,
                shadowOf(students).getNextStartedActivity()).setup().get();
        // The name view is null-checked because it may not be in the layout when polling starts.
        TestSupport.waitFor(() -> activity.findViewById(R.id.student_name_txt) != null
                && "Asha Gurung".equals(((TextView) activity.findViewById(R.id.student_name_txt)).getText().toString()));
        // attendance() returns null until the attendance fragment has a view, so that is checked
        // before counting rows.
        TestSupport.waitFor(() -> attendance(activity) != null && attendance(activity).getChildCount() > 0);
    }

    /**
     * Returns the attListView of the first StudentAttendance fragment that has a view, or null if
     * there is none yet.
     */
    private static RecyclerView attendance(StudentProfileActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudentAttendance && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.attListView);
            }
        }
        return null;
    }
}
