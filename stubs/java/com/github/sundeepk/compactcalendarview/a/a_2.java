// Stands in for CompactCalendarView 3.0's domain.Event (scrambled name; the served library needs
// the old android.support libraries): a coloured marker on a day.
package com.github.sundeepk.compactcalendarview.a;

public class a_2 {

    public final long timeInMillis;
    public final int color;

    public a_2(long timeInMillis, int color) {
        this.timeInMillis = timeInMillis;
        this.color = color;
    }
}
