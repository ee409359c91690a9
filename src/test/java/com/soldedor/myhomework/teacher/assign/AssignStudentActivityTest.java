package com.soldedor.myhomework.teacher.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;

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
        AssignStudentActivity screen = HomeworkSteps.asTeacher(AssignStudentActivity.class,
                new Intent().putExtra("id", "603"), "Asha Gurung");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.selected)).setChecked(true);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.selected)).setChecked(true);
        // The screen runs a second (the teacher looks the list over) before the ticks are sent.
        long ticked = System.currentTimeMillis();
        TestSupport.waitFor(() -> System.currentTimeMillis() > ticked + 1000);
        screen.findViewById(R.id.createbtn).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        dates.findViewById(R.id.cntn).performClick();
        TestSupport.waitFor(screen::isFinishing);

        assertEquals("Homework Assigned.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> given = StubServer.start().store().where("ehw_students", "homeworkmasterid", "603");
        assertEquals(2, given.size());
        assertNotEquals(given.get(0).get("userid"), given.get(1).get("userid"));
    }

    @Test
    public void theFromFieldShowsTheStartDateThatIsSent() throws Exception {
        AssignStudentActivity screen = HomeworkSteps.asTeacher(AssignStudentActivity.class,
                new Intent().putExtra("id", "603"), "Asha Gurung");
        ((CheckBox) ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.selected)).setChecked(true);
        screen.findViewById(R.id.createbtn).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        String from = ((EditText) dates.findViewById(R.id.from_date)).getText().toString();
        dates.findViewById(R.id.cntn).performClick();
        TestSupport.waitFor(screen::isFinishing);

        JsonObject given = StubServer.start().store().find("ehw_students", "homeworkmasterid", "603");
        assertEquals(from, given.get("startdate").getAsString());
    }

    @Test
    public void withoutATickedStudentNothingIsAssigned() throws Exception {
        AssignStudentActivity screen = HomeworkSteps.asTeacher(AssignStudentActivity.class,
                new Intent().putExtra("id", "603"), "Asha Gurung");
        screen.findViewById(R.id.createbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cntn).performClick();
        TestSupport.waitFor(() -> "Could not assign.".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertTrue(StubServer.start().store().where("ehw_students", "homeworkmasterid", "603").isEmpty());
    }
}
