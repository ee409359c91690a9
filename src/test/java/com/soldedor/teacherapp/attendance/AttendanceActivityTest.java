package com.soldedor.teacherapp.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** U-01: from the teacher landing, pick class 6 A and take today's attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    @Test
    public void takesAttendanceOfTheChosenSection() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.attendance_btn));
        Intent pick = shadowOf(landing).getNextStartedActivity();
        assertEquals(ClassSearchActivity.class.getName(), pick.getComponent().getClassName());

        ClassSearchActivity search = Robolectric.buildActivity(ClassSearchActivity.class, pick).setup().get();
        ListView classes = search.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        classes.performItemClick(null, 0, 0);
        Intent attendance = shadowOf(search).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), attendance.getComponent().getClassName());

        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, attendance).setup().get();
        TestSupport.waitFor(() -> list(activity) != null && list(activity).getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            list(activity).getChildAt(i).findViewById(R.id.pbtn).performClick();
            TestSupport.waitFor(() -> true);
        }
        list(activity).getRootView().findViewById(R.id.save_btn).performClick();
        TestSupport.waitFor(() -> StubServer.start().store().where("teacher_attendance", "status", "Y").size() >= 2);
    }

    private static RecyclerView list(AttendanceActivity activity) {
        return activity.findViewById(R.id.attListView);
    }
}
