/*
 * Steps the picker dates as text. Days go through SimpleDateFormat and Calendar, and months
 * through plain integer arithmetic; both return strings ready for request fields. toConvertedDate
 * hands the parts of a yyyy-MM-dd date to DatePickerHelper, and formatAmount formats bill totals.
 */
package com.soldedor.util;

import com.soldedor.util.date.DatePickerHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Steps of the attendance and homework date pickers (days as yyyy-MM-dd, months as
 * {year, month} with month 1..12), the Nepali form of a date, and amounts for the bills.
 */
public class DateHelper {

    private static final String DAY_FORMAT = "yyyy-MM-dd";

    public static String nextDay(String date) {
        return addDays(date, 1);
    }

    public static String previousDay(String date) {
        return addDays(date, -1);
    }

    private static String addDays(String date, int days) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. Calendar
        // handles the rollover, so the last day of a month plus one day gives the first day of the
        // next month, and the same across a year end.
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date.trim()));
        } catch (ParseException e) {
            // Text that does not parse comes back unchanged, so a caller can compare input and
            // output to see whether the step happened.
            return date;
        }
        calendar.add(Calendar.DATE, days);
        return format.format(calendar.getTime());
    }

    /** {year, month} of the month after the given one; month is 1..12. */
    public static String[] nextMonth(int month, int year) {
        // With a year Y, (12, Y) gives {Y+1, "01"} and (4, Y) gives {Y, "05"}.
        return month == 12 ? monthYear(1, year + 1) : monthYear(month + 1, year);
    }

    /** {year, month} of the month before the given one; month is 1..12. */
    public static String[] previousMonth(int month, int year) {
        return month == 1 ? monthYear(12, year - 1) : monthYear(month - 1, year);
    }

    private static String[] monthYear(int month, int year) {
        // The year comes first, then the month padded to two digits. A month outside 1..12 is not
        // checked.
        return new String[]{String.valueOf(year), month < 10 ? "0" + month : String.valueOf(month)};
    }

    /** The Nepali (Bikram Sambat) form of a yyyy-MM-dd date. */
    public static String toConvertedDate(String date) {
        // Expects year-month-day order. A missing part throws ArrayIndexOutOfBoundsException and a
        // non-number throws NumberFormatException. DatePickerHelper takes the parts as day, month,
        // year.
        String[] parts = date.trim().split("-");
        return DatePickerHelper.toNepaliDate(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]),
                Integer.parseInt(parts[0]));
    }

    /** Grouped thousands and two decimals, e.g. 12,500.00. */
    public static String formatAmount(double amount) {
        // Symbols follow the default locale, so the separators can differ from the example.
        // Rounding to two places uses DecimalFormat's default half-even mode.
        return new DecimalFormat("#,##0.00").format(amount);
    }
}
