/*
 * Opens the report of a set from My Homework and checks, per student, what the report shows. One
 * test uses the redo button, which clears the student's submission on the server. Another checks
 * the not-submitted label, and a third checks that no redo is offered once the end date has
 * passed. Where a test needs other data, it edits the stub store before the report opens.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.HomeworkSteps;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** L-07: the teacher sees who did the homework and gives it to a student again. */
@RunWith(RobolectricTestRunner.class)
public class MyHWReportActivityTest {

    @Test
    public void showsScoresAndReassigns() throws Exception {
        // Rows are matched by the student's name, and each match's redo button is clicked.
        MyHWReportActivity screen = report("Asha Gurung");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ParentSteps.shows(list.getChildAt(i), "Asha Gurung")) {
                list.getChildAt(i).findViewById(R.id.redo).performClick();
            }
        }
        // The reassignment goes through the server, so its toast is waited for.
        TestSupport.waitFor(() -> "Homework reassigned.".equals(ShadowToast.getTextOfLatestToast()));

        // Among that user's rows, the one for this set must have its submitted date emptied.
        for (com.google.gson.JsonObject row : StubServer.start().store().where("ehw_students", "userid", "5001")) {
            if (row.get("studenthomeworkmasterid").getAsString().equals("701")) {
                assertEquals("", row.get("objsubmitteddate").getAsString());
            }
        }
    }

    @Test
    public void aStudentWhoHasNotSubmittedShowsNotSubmitted() throws Exception {
        MyHWReportActivity screen = report("Sagar Karki");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ParentSteps.shows(list.getChildAt(i), "Sagar Karki")) {
                assertEquals("Not Submited", ((TextView) list.getChildAt(i).findViewById(R.id.sdate)).getText().toString());
            }
        }
    }

    @Test
    public void aHomeworkPastItsEndDateOffersNoRedo() throws Exception {
        // Every row of the set gets yesterday's date as its end date before the report opens.
        for (com.google.gson.JsonObject row : StubServer.start().store().where("ehw_students", "studenthomeworkmasterid", "701")) {
            row.addProperty("enddate", LocalDate.now().minusDays(1).toString());
        }
        MyHWReportActivity screen = report("Asha Gurung");

        // The first laid-out row's redo button must be gone.
        View row = ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.redo).getVisibility());
    }

    /** The report of the set "Nouns and verbs" (701): My Homework's report button of its row. */
    private static MyHWReportActivity report(String text) throws Exception {
        return ParentSteps.open(MyHWReportActivity.class,
                HomeworkSteps.tap(HomeworkSteps.myHomework(), "Nouns and verbs", R.id.objbtn), text);
    }
}
