/*
 * Checks DateHelper's one-step moves on dates, at the edges of a year, a month and a leap day.
 * Month steps return a pair of year and zero-padded month, and day steps work on yyyy-MM-dd
 * strings.
 */
package com.soldedor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The steps of the attendance screens' previous/next arrows. */
public class DateHelperTest {

    @Test
    public void monthStepsCrossTheYear() {
        // Month comes first in the arguments but year comes first in the result, so month 1 of
        // 2081 steps back to year 2080, month 12.
        assertArrayEquals(new String[]{"2080", "12"}, DateHelper.previousMonth(1, 2081));
        assertArrayEquals(new String[]{"2082", "01"}, DateHelper.nextMonth(12, 2081));
    }

    @Test
    public void dayStepsCrossMonthsAndLeapDays() {
        assertEquals("2024-03-01", DateHelper.nextDay("2024-02-29"));
        assertEquals("2024-02-29", DateHelper.previousDay("2024-03-01"));
        assertEquals("2023-12-31", DateHelper.previousDay("2024-01-01"));
    }
}
