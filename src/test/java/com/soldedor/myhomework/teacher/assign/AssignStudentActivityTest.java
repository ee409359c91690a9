/*
 * Drives the assign screen of the one unassigned set, reached from My Homework. Students are
 * ticked in its list, the create button opens a dates dialog, and that dialog's continue button
 * sends the assignment. Each test then reads the stub server's student rows for the set, to see
 * how many were written and with what start date, or that none were. The toast text and whether
 * the screen finishes show success or failure.
 */
package com.soldedor.myhomework.teacher.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;
import com.soldedor.myhomework.teacher.homeworklanding.TeacherMyHwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** L-06: the teacher ticks students of the class and assigns the set with dates. */
@RunWith(RobolectricTestRunner.class)
public class AssignStudentActivityTest {

    @Test
    public void twoTickedStudentsBothGetTheHomework() throws Exception {
        AssignStudentActivity screen = assign();
        // The ticks are set directly on the checkboxes of the first two laid-out rows.
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.selected)).setChecked(true);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.selected)).setChecked(true);
        // The screen runs a second (the teacher looks the list over) before the ticks are sent.
        long ticked = System.currentTimeMillis();
        TestSupport.waitFor(() -> System.currentTimeMillis() > ticked + 1000);
        screen.findViewById(R.id.createbtn).performClick();
        // The latest dialog is the dates dialog that create has just opened.
        Dialog dates = ShadowDialog.getLatestDialog();
        dates.findViewById(R.id.cntn).performClick();
        TestSupport.waitFor(screen::isFinishing);

        // Two rows for the set, with different user ids, show that each ticked student got the
        // homework.
        assertEquals("Homework Assigned.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> given = StubServer.start().store().where("ehw_students", "homeworkmasterid", "603");
        assertEquals(2, given.size());
        assertNotEquals(given.get(0).get("userid"), given.get(1).get("userid"));
    }

    @Test
    public void theFromFieldShowsTheStartDateThatIsSent() throws Exception {
        AssignStudentActivity screen = assign();
        ((CheckBox) ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.selected)).setChecked(true);
        // Here the From field is read as the dialog shows it, before continue sends the
        // assignment.
        screen.findViewById(R.id.createbtn).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        // The shown text is kept and later compared with the stored startdate.
        String from = ((EditText) dates.findViewById(R.id.from_date)).getText().toString();
        dates.findViewById(R.id.cntn).performClick();
        TestSupport.waitFor(screen::isFinishing);

        JsonObject given = StubServer.start().store().find("ehw_students", "homeworkmasterid", "603");
        assertEquals(from, given.get("startdate").getAsString());
    }

    @Test
    public void withoutATickedStudentNothingIsAssigned() throws Exception {
        AssignStudentActivity screen = assign();
        // Create and continue with no student ticked.
        screen.findViewById(R.id.createbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cntn).performClick();
        // The failure toast is waited for rather than read at once. After it shows, the screen
        // must still be open and no row may exist.
        TestSupport.waitFor(() -> "Could not assign.".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertTrue(StubServer.start().store().where("ehw_students", "homeworkmasterid", "603").isEmpty());
    }

    /** The unassigned set "Pronouns" (603, the last): My Homework's assign button of its row. */
    private static AssignStudentActivity assign() throws Exception {
        TeacherMyHwActivity home = HomeworkSteps.myHomework();
        RecyclerView sets = home.findViewById(R.id.recyclerview);
        // The last set may lie below the fold, so scrolling to the last position lays its row out
        // where tap can find it.
        sets.scrollToPosition(sets.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> ParentSteps.shows(sets, "Pronouns"));
        // That row's dayscontent view starts the assign screen, which is opened once it lists a
        // known student.
        return ParentSteps.open(AssignStudentActivity.class, HomeworkSteps.tap(home, "Pronouns", R.id.dayscontent), "Asha Gurung");
    }
}
