/*
 * Robolectric tests of the school calendar. Each adds an event dated today to the stub store's
 * schoolevents table, then opens the calendar as a parent who picked a child. One test checks that
 * the event's description is shown. The other leaves the month and comes back, then expects
 * exactly one marker for today in the primary colour.
 */
package com.soldedor.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.JsonObject;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** M-06: the school calendar lists this month's events of the child's school. */
@RunWith(RobolectricTestRunner.class)
public class CalanderActivityTest {

    @Test
    public void listsThisMonthsEvents() throws Exception {
        CalanderActivity screen = openWithTodaysMeeting();

        assertTrue(ParentSteps.shows(screen.getWindow().getDecorView(), "In the school hall."));
    }

    /** A month left and shown again marks its event once. */
    @Test
    public void marksAnEventOnceOnReturn() throws Exception {
        CalanderActivity screen = openWithTodaysMeeting();
        // goRight followed by goleft leaves the current month and returns to it, which reloads
        // that month's markers.
        screen.goRight();
        screen.goleft();
        int primary = screen.getResources().getColor(R.color.colorPrimary);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The calendar view's private event list is read by reflection. Markers are matched on the
        // primary colour and on today's yyyy-MM-dd date, so a count of 1 means nothing was added
        // twice.
        List<Event> markers = ReflectionHelpers.getField(screen.compactCalendarView, "events");
        assertEquals(1, markers.stream().filter(e -> e.color == primary
                && day.format(new Date(e.timeInMillis)).equals(day.format(new Date()))).count());
    }

    private static CalanderActivity openWithTodaysMeeting() throws Exception {
        JsonObject event = new JsonObject();
        event.addProperty("orgid", "101");
        event.addProperty("eventid", "72");
        // The event date is today's, so the event falls in the month the calendar opens on.
        event.addProperty("eventdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        event.addProperty("eventtitle", "Parents Meeting");
        event.addProperty("eventdescription", "In the school hall.");
        event.addProperty("type", "event");
        StubServer.start().store().add("schoolevents", event);

        return ParentSteps.open(CalanderActivity.class, ParentSteps.pickChild("SC"), "Parents Meeting");
    }
}
