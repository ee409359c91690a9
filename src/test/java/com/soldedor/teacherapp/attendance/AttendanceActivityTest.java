/*
 * Walks a teacher from the landing's attendance tile to the class picker and into attendance,
 * marks both students, saves, and checks that the stub server holds two Y marks for today. It also
 * checks that once a class has been picked, the tile skips the picker. The attendance screen is a
 * pager of day fragments, so the helpers find today's fragment by its datead argument before
 * reading the student list inside it.
 */
package com.soldedor.teacherapp.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherapp.attendance.studentlisting.AttendanceStudentListing;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** U-01: from the teacher landing, pick class 6 A and take today's attendance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AttendanceActivityTest {

    @Test
    public void takesAttendanceOfTheChosenSection() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.attendance_btn));
        // The tile only starts an intent. Robolectric does not launch the next screen, so it is
        // built from that intent by hand.
        Intent pick = shadowOf(landing).getNextStartedActivity();
        assertEquals(ClassSearchActivity.class.getName(), pick.getComponent().getClassName());

        ClassSearchActivity search = Robolectric.buildActivity(ClassSearchActivity.class, pick).setup().get();
        ListView classes = search.findViewById(R.id.searchList);
        // The picker fills from the stub server, and three classes must be listed before the first
        // is picked.
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        // performItemClick with a null view and id 0 fires the list's item listener for position
        // 0.
        classes.performItemClick(null, 0, 0);
        Intent attendance = shadowOf(search).getNextStartedActivity();
        assertEquals(AttendanceActivity.class.getName(), attendance.getComponent().getClassName());

        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, attendance).setup().get();
        // Today's fragment may not exist or be laid out yet, so list is checked for null before
        // its two rows are counted.
        TestSupport.waitFor(() -> list(activity) != null && list(activity).getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Each row's pbtn is clicked once, which should give two marks with status Y after
            // saving.
            list(activity).getChildAt(i).findViewById(R.id.pbtn).performClick();
            TestSupport.waitFor(() -> true);
        }
        page(activity).findViewById(R.id.save_btn).performClick();
        String today = LocalDate.now().toString();
        // The save finishes after the click returns, so the wait counts today's teacher_attendance
        // rows with status Y until there are two.
        TestSupport.waitFor(() -> StubServer.start().store().where("teacher_attendance", "date", today).stream()
                .filter(mark -> mark.get("status").getAsString().equals("Y")).count() == 2);
    }

    private static RecyclerView list(AttendanceActivity activity) {
        // Returns null while today's page is absent, so callers can keep waiting on it.
        return page(activity) == null ? null : page(activity).findViewById(R.id.attListView);
    }

    /** Today's page (the pager opens on the newest day). */
    private static android.view.View page(AttendanceActivity activity) {
        // The fragments keep the date with slashes, so LocalDate's yyyy-MM-dd is turned into
        // yyyy/MM/dd before comparing.
        String today = LocalDate.now().toString().replace('-', '/');
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is skipped, since findViewById has to be called on its
            // view.
            if (fragment instanceof AttendanceStudentListing && fragment.getView() != null
                    && today.equals(fragment.getArguments().getString("datead"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Once a class is chosen, the attendance tile opens attendance directly. */
    @Test
    public void skipsTheClassPickerOnceAClassIsChosen() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.attendance_btn));
        ClassSearchActivity search = Robolectric.buildActivity(ClassSearchActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        ListView classes = search.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        // Picking any class from the list is enough for the landing to treat a class as chosen.
        classes.performItemClick(null, 2, 2);
        // getNextStartedActivity already consumed the picker intent above, so the next intent in
        // the queue is the one this second tap started.
        TeacherLogin.tap(landing.findViewById(R.id.attendance_btn));
        assertEquals(AttendanceActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
