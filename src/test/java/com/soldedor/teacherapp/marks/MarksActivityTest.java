/*
 * Tests entering marks. The marks tile passes through the class and subject pickers and the
 * terminal picker to the marks list of the first terminal. Full and pass marks go in through a
 * dialog and must create a teacher_fullmarks row. The second student's row then opens a slider of
 * MarksFragment pages keyed by "student_id", where a theory mark is typed and saved.
 */
package com.soldedor.teacherapp.marks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.teacherapp.marks.slider.MarksSliderActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** U-04: class 6 A, English, First Terminal: full and pass marks, then a student's theory mark. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MarksActivityTest {

    @Test
    public void entersFullMarksAndAStudentsMark() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        // For the marks tile, the Intent that follows the subject pick starts the terminal picker,
        // not the marks screen.
        Intent pickExam = TeacherLogin.pickClassAndSubject(landing, R.id.mark_btn);
        assertEquals(SearchTerminalActivity.class.getName(), pickExam.getComponent().getClassName());
        SearchTerminalActivity exams = Robolectric.buildActivity(SearchTerminalActivity.class, pickExam).setup().get();
        ListView examList = exams.findViewById(R.id.searchList);
        // The adapter is null until the terminals load, so it is checked before counting.
        TestSupport.waitFor(() -> examList.getAdapter() != null && examList.getAdapter().getCount() == 2);
        examList.performItemClick(null, 0, 0);
        Intent marks = shadowOf(exams).getNextStartedActivity();
        assertEquals(MarksActivity.class.getName(), marks.getComponent().getClassName());

        MarksActivity activity = Robolectric.buildActivity(MarksActivity.class, marks).setup().get();
        RecyclerView students = activity.findViewById(R.id.attListView);
        TestSupport.waitFor(() -> students.getChildCount() == 2);
        // The marks_field click shows a dialog, and getLatestDialog returns the one shown last, so
        // no other dialog may appear between this click and the read.
        activity.findViewById(R.id.marks_field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_tfm)).setText("100");
        ((EditText) dialog.findViewById(R.id.et_tpm)).setText("40");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        // Any row in teacher_fullmarks satisfies the wait, so the values 100 and 40 themselves are
        // not checked.
        TestSupport.waitFor(() -> StubServer.start().store().table("teacher_fullmarks").size() > 0);

        // Child 1 is the second student row, and the slider page used below is the one whose
        // student id argument is "6002".
        students.getChildAt(1).performClick();
        Intent slider = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarksSliderActivity.class.getName(), slider.getComponent().getClassName());
        MarksSliderActivity sheet = Robolectric.buildActivity(MarksSliderActivity.class, slider).setup().get();
        // The page must exist and its marks container must be visible before the theory field is
        // filled in.
        TestSupport.waitFor(() -> page(sheet, "6002") != null
                && page(sheet, "6002").findViewById(R.id.marks_container).getVisibility() == View.VISIBLE);
        ((EditText) page(sheet, "6002").findViewById(R.id.theory)).setText("78");
        page(sheet, "6002").findViewById(R.id.save_btn).performClick();
        // find returns null until the save has written a row for this student, so the test polls
        // on it.
        TestSupport.waitFor(() -> StubServer.start().store().find("teacher_marks", "studentid", "6002") != null);
        JsonObject mark = StubServer.start().store().find("teacher_marks", "studentid", "6002");
        // The theory mark is read back as a string, so "78" must match the stored value exactly.
        assertEquals("78", mark.get("theorymark").getAsString());
    }

    /**
     * Returns the view of the MarksFragment whose "student_id" argument equals studentId, or null
     * if that page has not been created or has no view.
     */
    private static View page(MarksSliderActivity activity, String studentId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarksFragment && fragment.getView() != null
                    && studentId.equals(fragment.getArguments().getString("student_id"))) {
                return fragment.getView();
            }
        }
        return null;
    }
}
