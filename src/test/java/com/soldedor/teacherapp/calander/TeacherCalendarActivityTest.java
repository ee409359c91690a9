/*
 * Has a management user tap today's cell on the school calendar, fill in the event editor that
 * opens, save it, and come back to find the event listed. The calendar's controller is kept so its
 * lifecycle can be driven. It is paused and stopped while the editor is in front, then restarted
 * and resumed to load events again. tapToday works out where today's cell lies in the month grid
 * and sends a touch there.
 */
package com.soldedor.teacherapp.calander;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** U-06: from the landing, management taps today on the school calendar, adds an event, and the calendar lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TeacherCalendarActivityTest {

    @Test
    public void addsAnEventForToday() throws Exception {
        TeacherLogin.logInManagement();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.tap(landing.findViewById(R.id.school_calendar));
        ActivityController<TeacherCalendarActivity> shown = Robolectric.buildActivity(TeacherCalendarActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup();
        TeacherCalendarActivity calendar = shown.get();
        tapToday(calendar.findViewById(R.id.compactcalendar_view));
        Intent add = shadowOf(calendar).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), add.getComponent().getClassName());
        // The editor receives the tapped day as a yyyy-MM-dd string, the same form LocalDate
        // prints.
        assertEquals(LocalDate.now().toString(), add.getStringExtra("selected_date"));

        // Stops the calendar as if the editor covered it, so the restart below takes the same path
        // as returning from the editor.
        shown.pause().stop();
        AddEventActivity editor = Robolectric.buildActivity(AddEventActivity.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.event_title)).setText("Sports day");
        ((EditText) editor.findViewById(R.id.event_desc)).setText("All classes on the ground at 10.");
        editor.findViewById(R.id.save_btn).performClick();
        TestSupport.waitFor(editor::isFinishing);
        // The saved event row carries today's date, as passed in from the calendar.
        assertEquals(LocalDate.now().toString(),
                StubServer.start().store().find("teacher_events", "eventtitle", "Sports day").get("eventdate").getAsString());

        shown.restart().start().resume();
        RecyclerView events = calendar.findViewById(R.id.attListView);
        // After resume the events come back from the stub server, so the list is read only once it
        // has a row.
        TestSupport.waitFor(() -> events.getChildCount() > 0);
        assertEquals("Sports day", ((TextView) events.getChildAt(0).findViewById(R.id.event_title)).getText().toString());
    }

    /** A finger on today's cell of the month grid (a row of weekday names, then the weeks). */
    private static void tapToday(View grid) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so in a Sunday-first grid the first day's
        // column is that value less one, and today sits DAY_OF_MONTH less one cells after it. For
        // a month starting on a Wednesday (4) with today the 10th, the cell is 3 + 9 = 12.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // The column is cell % 7, so 12 gives 5. Adding 0.5 aims at the cell's centre, with one
        // seventh of the width per column.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7f;
        // The week row is cell / 7, so 12 gives 1. The extra 1 skips the weekday-name row and the
        // 0.5 centres the touch, giving 2.5 sevenths of the height, with the grid taken as seven
        // rows tall.
        float y = (cell / 7 + 1.5f) * grid.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap for the grid's touch handling.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
