/*
 * Drives the management user's students-and-teachers screen through Robolectric and the stub
 * server. open() logs in, taps the landing tile, builds the screen from the intent that tap starts
 * and waits for the student list to fill. list() finds the RecyclerView of a fragment type, so a
 * test can wait on either the student list or the teacher list. The first test asks for a class
 * code through the dialog and checks both the label and the stub store. The second test empties
 * the store's sections first and expects an empty pager.
 */
package com.soldedor.teacherapp.studentteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.studentteacher.fragment.TeacherFragment;
import com.soldedor.teacherapp.studentteacher.fragment.student.StudentListing;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** U-08: students of class 6 A, a class code for 30 days, and the school's teachers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StudentTeacherActivityTest {

    @Test
    public void listsStudentsAndTeachersAndGivesAClassCode() throws Exception {
        StudentTeacherActivity activity = open();
        assertEquals("Asha Gurung", ((TextView) list(activity, StudentListing.class).getChildAt(0).findViewById(R.id.mname)).getText().toString());
        // The teacher list fills on its own, separate from the students, so it is waited on here
        // and not in open(); three rows is the count the seed gives.
        TestSupport.waitFor(() -> list(activity, TeacherFragment.class) != null && list(activity, TeacherFragment.class).getChildCount() == 3);

        TextView classCode = activity.findViewById(R.id.classcode);
        assertEquals("Class Code:N/A", classCode.getText().toString());
        // Before any code exists the label ends in N/A, and a click on it opens the dialog that
        // asks for a number of days.
        classCode.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.days)).setText("30");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // The wait ends only when the N/A suffix is gone, that is once the server's answer has
        // been bound to the label.
        TestSupport.waitFor(() -> !classCode.getText().toString().endsWith("N/A"));
        assertTrue(classCode.getText().toString().startsWith("Class Code:CLASS6A-"));
        // Exactly one stored row for the class, so a single confirm must insert once and only
        // once.
        assertEquals(1, StubServer.start().store().where("teacher_class_codes", "classid", "622668").size());
    }

    @Test
    public void showsNoClassPageWhenTheSchoolHasNoClasses() throws Exception {
        TeacherLogin.logInManagement();
        // The table is the store's live array, so removing from it changes what the stub server
        // answers. Removing index 0 until the array is empty clears it whatever its size.
        JsonArray sections = StubServer.start().store().table("teacher_sections");
        while (sections.size() > 0) {
            sections.remove(0);
        }
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.student_teacher));
        StudentTeacherActivity activity = Robolectric.buildActivity(StudentTeacherActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        // Waiting on the teacher list gives the screen's requests time to answer, so the zero
        // below reflects an empty reply and not a load that has not run yet.
        TestSupport.waitFor(() -> list(activity, TeacherFragment.class) != null && list(activity, TeacherFragment.class).getChildCount() == 3);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.booking_viewpager)).getAdapter().getCount());
    }

    /** From Sita's landing, the students and teachers tile; the screen once class 6 A's two students show. */
    public static StudentTeacherActivity open() throws Exception {
        TeacherLogin.logInManagement();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.student_teacher));
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(StudentTeacherActivity.class.getName(), intent.getComponent().getClassName());

        StudentTeacherActivity activity = Robolectric.buildActivity(StudentTeacherActivity.class, intent).setup().get();
        // Two rows is the seed's count for the class, so callers of open() can read rows without a
        // wait of their own.
        TestSupport.waitFor(() -> list(activity, StudentListing.class) != null && list(activity, StudentListing.class).getChildCount() == 2);
        return activity;
    }

    /**
     * Returns the attListView of the first fragment of the given type that has a view, or null
     * while none has one yet. That is why every wait on it checks for null before counting rows.
     */
    public static RecyclerView list(StudentTeacherActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.attListView);
            }
        }
        return null;
    }
}
