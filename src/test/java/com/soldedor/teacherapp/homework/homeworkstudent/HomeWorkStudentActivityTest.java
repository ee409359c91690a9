/*
 * Tests the homework check screen that the monitor button of today's homework page opens. open()
 * redates stored homework 8001 to today and reuses HomeworkActivityTest's openToday and page to
 * reach that button. It returns once both student rows are shown. One test rates the two students
 * and saves, and the other forces a refresh and counts the rows.
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.HomeworkActivity;
import com.soldedor.teacherapp.homework.HomeworkActivityTest;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * U-03: the homework check of class 6 A's English homework (the server's 8001, given today),
 * opened by the monitor button of the homework page; the teacher rates both students and saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeWorkStudentActivityTest {

    @Test
    public void ratesWhoDidTheHomework() throws Exception {
        HomeWorkStudentActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.attListView);
        // The first student gets ebtn and the second nbtn, with a looper pass after each click so
        // that each click is handled before the next.
        list.getChildAt(0).findViewById(R.id.ebtn).performClick();
        TestSupport.waitFor(() -> true);
        list.getChildAt(1).findViewById(R.id.nbtn).performClick();
        TestSupport.waitFor(() -> true);
        activity.findViewById(R.id.save_btn).performClick();
        // Success means one check row with masterid "8001" per student, two in all; if fewer are
        // written, the wait never becomes true.
        TestSupport.waitFor(() -> StubServer.start().store().where("teacher_homework_checks", "masterid", "8001").size() == 2);
    }

    /** A pull from the top lists the students once, not again after the rows already shown. */
    @Test
    public void aRefreshListsEachStudentOnce() throws Exception {
        HomeWorkStudentActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.attListView);
        SwipeRefreshLayout swiper = activity.findViewById(R.id.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swiper, "mListener")).onRefresh();
        TestSupport.waitFor(() -> !swiper.isRefreshing());
        // After the refresh the adapter must still hold two items; four would mean the reload
        // appended to the rows already shown.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Today's homework 8001 from Ram's homework screen: the check screen, once its two students show. */
    private static HomeWorkStudentActivity open() throws Exception {
        // The stored homework 8001 is redated to today, so it is the homework behind today's page
        // that openToday shows and whose monitor button is clicked.
        StubServer.start().store().find("teacher_homeworks", "masterid", "8001").addProperty("date", LocalDate.now().toString());
        HomeworkActivity homework = HomeworkActivityTest.openToday();
        HomeworkActivityTest.page(homework, LocalDate.now().toString().replace('-', '/')).findViewById(R.id.monitor_btn).performClick();
        HomeWorkStudentActivity activity = Robolectric.buildActivity(HomeWorkStudentActivity.class,
                shadowOf(homework).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.attListView);
        // Both student rows must be laid out before the tests click child 0 or child 1.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        return activity;
    }
}
