package com.soldedor.teacherlanding.tlanding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.attendance.multipleattdetail.MultipleAttDetailActivity;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.teacherlanding.sections.SectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The school dashboard, as ActivityRouter opens it for app code "CT" (this build's app code is
 * "S", so nothing reaches it from the start: the tests open it as the router would).
 */
@RunWith(RobolectricTestRunner.class)
public class TLandingActivityTest {

    /** V-01: today's attendance per class, drilled down to the students of section A. */
    @Test
    public void showsAttendanceByClassAndSection() throws Exception {
        TeacherLogin.logInManagement();
        TLandingActivity landing = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        RecyclerView classes = landing.findViewById(R.id.rv_att);
        TestSupport.waitFor(() -> classes.getChildCount() == 2);
        assertEquals("Class 6", ((TextView) classes.getChildAt(0).findViewById(R.id.tv_classname)).getText().toString());
        classes.getChildAt(0).performClick();
        Intent pick = shadowOf(landing).getNextStartedActivity();
        assertEquals(SectionActivity.class.getName(), pick.getComponent().getClassName());

        SectionActivity sections = Robolectric.buildActivity(SectionActivity.class, pick).setup().get();
        RecyclerView rows = sections.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(sections).getNextStartedActivity();
        assertEquals(MultipleAttDetailActivity.class.getName(), detail.getComponent().getClassName());

        MultipleAttDetailActivity students = Robolectric.buildActivity(MultipleAttDetailActivity.class, detail).setup().get();
        RecyclerView list = students.findViewById(R.id.rv_recycler);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Asha Gurung", ((TextView) list.getChildAt(0).findViewById(R.id.student_name)).getText().toString());
    }
}
