package com.soldedor.teacherlanding.tlanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.attendance.multipleattdetail.MultipleAttDetailActivity;
import com.soldedor.teacherapp.calander.AddEventActivity;
import com.soldedor.teacherlanding.SchoolBusActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.teacherlanding.TeacherLogin;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.teacherlanding.staffatt.StaffAttendance;
import com.soldedor.teacherlanding.teacherbilling.tbillingdetail.TBillingDetailActivity;
import com.soldedor.teacherlanding.userstat.UserStatActivity;
import com.soldedor.teacherlanding.sections.SectionActivity;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The school dashboard, as ActivityRouter opens it for app code "CT" (this build's app code is
 * "S", so nothing reaches it from the start: the tests open it as the router would).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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

    /** Revenue is a management tab: a plain teacher's dashboard has no such tab. */
    @Test
    public void showsRevenueToManagementOnly() throws Exception {
        TeacherLogin.logIn();
        TLandingActivity teacher = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        assertEquals(6, ((TabLayout) teacher.findViewById(R.id.teacher_tabs)).getTabCount());
        TeacherLogin.logInManagement();
        TLandingActivity management = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        tab(management, "Revenue");
        assertEquals(7, ((TabLayout) management.findViewById(R.id.teacher_tabs)).getTabCount());
    }

    /** A session the server no longer knows (code "0") is cleared and the login screen opens. */
    @Test
    public void endsASessionTheServerRejects() throws Exception {
        TeacherLogin.logInManagement();
        StubServer.start().store().find("users", "userid", "7001").addProperty("authcode", "auth-changed");
        TLandingActivity landing = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        assertEquals(MainLoginActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefs.getString2(landing, PrefKeys.teacherUserIdKey, ""));
        StubServer.start().store().find("users", "userid", "7001").addProperty("authcode", "auth-7001");
    }

    /** V-02: the Homework tab lists each class's subjects with today's homework. */
    @Test
    public void showsHomeworkOfEveryClass() throws Exception {
        TLandingActivity landing = openTab("Homework");
        TestSupport.waitFor(() -> shows(landing, R.id.tv_subjectname, "English"));
    }

    /** V-03: the Marks tab shows the result of each subject in the first terminal. */
    @Test
    public void showsMarksOfEverySubject() throws Exception {
        TLandingActivity landing = openTab("Marks");
        TestSupport.waitFor(() -> shows(landing, R.id.tv_subjectname, "Science"));
    }

    /** V-04: the Exam Routine tab shows the First Terminal routine of every class. */
    @Test
    public void showsTheRoutineOfEveryClass() throws Exception {
        TLandingActivity landing = openTab("Exam Routine");
        TestSupport.waitFor(() -> shows(landing, R.id.tv_subjectname, "English"));
    }

    /** V-05: on the Events tab, tapping today opens the event editor for today. */
    @Test
    public void opensTheEventEditorForToday() throws Exception {
        TLandingActivity landing = openTab("Events");
        TestSupport.waitFor(() -> landing.findViewById(R.id.compactcalendar_view) != null);
        View grid = landing.findViewById(R.id.compactcalendar_view);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7f;
        float y = (cell / 7 + 1.5f) * grid.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Intent add = shadowOf(landing).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(LocalDate.now().toString(), add.getStringExtra("selected_date"));
    }

    /** V-06: the Revenue tab shows a month's bills per class, and a class its students' bills. */
    @Test
    public void showsBillsPerClassAndStudent() throws Exception {
        TLandingActivity landing = openTab("Revenue");
        TestSupport.waitFor(() -> landing.findViewById(R.id.tv_dues) != null && shows(landing, R.id.tv_classname, "Class 6"));
        View row = (View) find(landing.getWindow().getDecorView(), R.id.tv_classname, "Class 6").getParent();
        row.performClick();
        Intent detail = shadowOf(landing).getNextStartedActivity();
        assertEquals(TBillingDetailActivity.class.getName(), detail.getComponent().getClassName());
        TBillingDetailActivity students = Robolectric.buildActivity(TBillingDetailActivity.class, detail).setup().get();
        TestSupport.waitFor(() -> shows(students, R.id.tv_student, "Chandra Thapa"));
    }

    /** V-07: the drawer's statistics show how many students of each class use the app. */
    @Test
    public void showsAppUsersPerClass() throws Exception {
        UserStatActivity stats = Robolectric.buildActivity(UserStatActivity.class, drawer(R.id.nav_stat)).setup().get();
        TestSupport.waitFor(() -> shows(stats, R.id.tv_class, "Class 6"));
    }

    /** V-08: a subject of the Class Notes tab opens the note editor. */
    @Test
    public void opensTheNoteEditorOfASubject() throws Exception {
        TLandingActivity landing = openTab("Class Notes");
        TestSupport.waitFor(() -> landing.findViewById(R.id.rv_recycler) != null
                && ((RecyclerView) landing.findViewById(R.id.rv_recycler)).getChildCount() > 0);
        ((RecyclerView) landing.findViewById(R.id.rv_recycler)).getChildAt(0).findViewById(R.id.layout_add).performClick();
        Intent notes = shadowOf(landing).getNextStartedActivity();
        assertEquals(AddNotesActivity.class.getName(), notes.getComponent().getClassName());
        Robolectric.buildActivity(AddNotesActivity.class, notes).setup();
    }

    /** A Class Notes card shows its subject's notes count and, apart from it, the chapters ratio. */
    @Test
    public void aNoteCardShowsNotesAndChapters() throws Exception {
        TLandingActivity landing = openTab("Class Notes");
        TestSupport.waitFor(() -> shows(landing, R.id.subject_name, "Nepali"));
        assertTrue(shows(landing, R.id.notes_count, "7") && shows(landing, R.id.chapters_count, "1/5"));
    }

    /** V-09: the drawer's staff attendance lists the staff and opens the teachers' times. */
    @Test
    public void showsStaffAttendance() throws Exception {
        StaffAttendance staff = Robolectric.buildActivity(StaffAttendance.class, drawer(R.id.nav_attendance)).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) staff.findViewById(R.id.mlistView)).getChildCount() > 0);
    }

    /** A stamped staff row reused for a staff member with no times shows that member's own labels. */
    @Test
    public void aReusedStaffRowShowsItsOwnTimes() throws Exception {
        StaffAttendance staff = Robolectric.buildActivity(StaffAttendance.class, drawer(R.id.nav_attendance)).setup().get();
        RecyclerView rows = staff.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() > 1);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        TextView in = first.itemView.findViewById(R.id.in_time);
        in.performClick();
        rows.getAdapter().onBindViewHolder(first, 1);
        assertEquals("Check in", in.getText().toString());
    }

    /** V-10: the drawer's school bus screen opens. */
    @Test
    public void opensTheSchoolBusScreen() throws Exception {
        Robolectric.buildActivity(SchoolBusActivity.class, drawer(R.id.nav_school_bus)).setup();
    }

    /** The screen a drawer item of the management dashboard starts. */
    /** The management teacher's landing, on the tab of that name. */
    private static TLandingActivity openTab(String name) throws Exception {
        TeacherLogin.logInManagement();
        TLandingActivity landing = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        tab(landing, name).select();
        return landing;
    }

    private static Intent drawer(int item) throws Exception {
        TeacherLogin.logInManagement();
        TLandingActivity landing = Robolectric.buildActivity(TLandingActivity.class).setup().get();
        NavigationView menu = landing.findViewById(R.id.nav_view);
        landing.onNavigationItemSelected(menu.getMenu().findItem(item));
        return shadowOf(landing).getNextStartedActivity();
    }

    static TabLayout.Tab tab(TLandingActivity landing, String title) {
        TabLayout tabs = landing.findViewById(R.id.teacher_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                return tabs.getTabAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Whether a text view of that id anywhere on the screen shows the text. */
    static boolean shows(android.app.Activity activity, int id, String text) {
        return shows(activity.getWindow().getDecorView(), id, text);
    }

    private static boolean shows(View view, int id, String text) {
        return find(view, id, text) != null;
    }

    private static View find(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
