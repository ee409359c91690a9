// Stands in for CompactCalendarView 3.0's domain.Event (the served library needs the old
// android.support libraries): a coloured marker on a day.
package com.github.sundeepk.compactcalendarview.domain;

/**
 * Has no data object or getters, unlike the library's Event.
 */
public class Event {

    public final long timeInMillis;
    public final int color;

    public Event(int color, long timeInMillis) {
        this.timeInMillis = timeInMillis;
        this.color = color;
    }
}
