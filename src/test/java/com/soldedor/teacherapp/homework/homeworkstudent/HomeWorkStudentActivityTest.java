package com.soldedor.teacherapp.homework.homeworkstudent;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * U-03: the homework check of class 6 A's English homework of 1 December, opened as the homework
 * page's monitor button opens it; the teacher rates both students and saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeWorkStudentActivityTest {

    @Test
    public void ratesWhoDidTheHomework() throws Exception {
        TeacherLogin.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkStudentActivity.class)
                .putExtra("classid", "622668").putExtra("section_id", "1")
                .putExtra("subjectid", "303").putExtra("hwdate", "2026/12/01");
        HomeWorkStudentActivity activity = Robolectric.buildActivity(HomeWorkStudentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.attListView);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.ebtn).performClick();
        TestSupport.waitFor(() -> true);
        list.getChildAt(1).findViewById(R.id.nbtn).performClick();
        TestSupport.waitFor(() -> true);
        activity.findViewById(R.id.save_btn).performClick();
        TestSupport.waitFor(() -> StubServer.start().store().where("teacher_homework_checks", "masterid", "8001").size() == 2);
    }
}
