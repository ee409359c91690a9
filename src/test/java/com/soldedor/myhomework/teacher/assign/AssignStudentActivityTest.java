package com.soldedor.myhomework.teacher.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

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
    public void theTickedStudentsGetTheHomework() throws Exception {
        AssignStudentActivity screen = HomeworkSteps.asTeacher(AssignStudentActivity.class,
                new Intent().putExtra("id", "603"), "Asha Gurung");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.selected)).setChecked(true);
        screen.findViewById(R.id.createbtn).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        dates.findViewById(R.id.cntn).performClick();
        TestSupport.waitFor(screen::isFinishing);

        assertEquals("Homework Assigned.", ShadowToast.getTextOfLatestToast());
        List<JsonObject> given = StubServer.start().store().where("ehw_students", "homeworkmasterid", "603");
        assertEquals(1, given.size());
        assertTrue(given.get(0).get("userid").getAsString().matches("500[13]"));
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
