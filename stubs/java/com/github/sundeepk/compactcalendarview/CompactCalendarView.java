// Stands in for CompactCalendarView 3.0 (the served one needs the old android.support
// libraries): draws one month as a grid of days with a dot under each day that has events, moves a
// month at a time and reports taps on days.
package com.github.sundeepk.compactcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompactCalendarView extends View {

    private final Calendar month = Calendar.getInstance();
    private final List<Event> events = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CompactCalendarViewListener listener;
    private boolean threeLetterAbbreviation;
    private boolean mondayFirst = true;
    private int selectedDayBackgroundColor = Color.LTGRAY;

    public CompactCalendarView(Context context) {
        this(context, null);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toFirstDay(month);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setUseThreeLetterAbbreviation(boolean useThreeLetterAbbreviation) {
        threeLetterAbbreviation = useThreeLetterAbbreviation;
        invalidate();
    }

    /**
     * Here this color fills the circle drawn behind today. In the library, today gets its own
     * color from setCurrentDayBackgroundColor, and this color marks the day the user selected.
     */
    public void setCurrentSelectedDayBackgroundColor(int color) {
        selectedDayBackgroundColor = color;
        invalidate();
    }

    public void setShouldShowMondayAsFirstDay(boolean shouldShowMondayAsFirstDay) {
        mondayFirst = shouldShowMondayAsFirstDay;
        invalidate();
    }

    public Date getFirstDayOfCurrentMonth() {
        return month.getTime();
    }

    /** this view keeps no selected day, so nothing to do */
    public void shouldSelectFirstDayOfMonthOnScroll(boolean shouldSelectFirstDayOfMonthOnScroll) {
    }

    public void addEvent(Event event, boolean shouldInvalidate) {
        events.add(event);
        if (shouldInvalidate) {
            invalidate();
        }
    }

    public void removeAllEvents() {
        events.clear();
        invalidate();
    }

    /** the next month */
    public void scrollRight() {
        moveMonth(1);
    }

    /** the previous month */
    public void scrollLeft() {
        moveMonth(-1);
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        invalidate();
        if (listener != null) {
            listener.onMonthScroll(month.getTime());
        }
    }

    private static void toFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** column of the month's first day */
    private int firstColumn() {
        int dayOfWeek = month.get(Calendar.DAY_OF_WEEK);
        return mondayFirst ? (dayOfWeek + 5) % 7 : dayOfWeek - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 7f;
        paint.setTextSize(cellHeight / 3);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        paint.setColor(Color.BLACK);
        for (int column = 0; column < 7; column++) {
            String name = names[(mondayFirst ? column + 1 : column) % 7 + 1];
            canvas.drawText(threeLetterAbbreviation ? name : name.substring(0, 1),
                    (column + 0.5f) * cellWidth, cellHeight / 2, paint);
        }
        Calendar day = (Calendar) month.clone();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        for (int n = 0; n < days; n++) {
            int cell = firstColumn() + n;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 1.5f) * cellHeight;
            day.set(Calendar.DAY_OF_MONTH, n + 1);
            if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                paint.setColor(selectedDayBackgroundColor);
                canvas.drawCircle(x, y - cellHeight / 8, cellHeight / 3, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(n + 1), x, y, paint);
            long start = day.getTimeInMillis();
            for (Event event : events) {
                if (event.timeInMillis >= start && event.timeInMillis < start + 86400000L) {
                    paint.setColor(event.color);
                    canvas.drawCircle(x, y + cellHeight / 5, cellHeight / 12, paint);
                    break;
                }
            }
        }
    }

    /**
     * Only a lifted finger is handled, as a tap on a day. Unlike the library, a horizontal swipe
     * here never changes the month, so months move only through scrollLeft and scrollRight.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getWidth() > 0) {
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            int dayOfMonth = row * 7 + column - firstColumn() + 1;
            if (row >= 0 && dayOfMonth >= 1 && dayOfMonth <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                listener.onDayClick(day.getTime());
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface CompactCalendarViewListener {

        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }
}
