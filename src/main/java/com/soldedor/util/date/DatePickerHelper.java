/*
 * Shows a date-picking dialog and passes the picked date to an OnDateSelectedListener as two
 * "yyyy-MM-dd" strings. It also offers static helpers that format the current date and time and
 * convert dates with the hornet DateConverter. The constructor does all the work: it builds and
 * shows either the platform DatePicker dialog or the hornet DatePickerDialog right away. The
 * dialog callback then fills the day, month and year fields, builds both strings with the padding
 * helpers and converter methods, and notifies the listener. When mode and minDate are given, they
 * bound the range of days the user can pick.
 */
package com.soldedor.util.date;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hornet.dateconverter.DatePicker.DatePickerDialog;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerHelper {

    DatePicker datePicker;
    TextView setDateButton;
    Dialog dialog;
    /**
     * The last picked date with a one-based month (1 to 12). The dialog callbacks write these
     * fields before the strings are built from them.
     */
    int day;
    int month;
    int year;
    OnDateSelectedListener listener = null;
    public DatePickerHelper self() { return this; }

    /**
     * Adds a zero to values below 10, so 5 becomes "05" and 12 stays "12". This keeps the day part
     * at two characters.
     */
    public static String padTwoDigits(int digits) {
        return (digits < 10)? "0" + digits : String.valueOf(digits);
    }

    public static String padTwoDigitsMonth(int digits) {
        return (digits < 10)? "0" + digits : String.valueOf(digits);
    }
    /**
     * These strings are overwritten on every pick and then handed to the listener in that order.
     */
    String nepaliDate;
    String gregorianDate;
    public DatePickerHelper(FragmentManager fm, Activity activity,String mode,String minDate,String calanderType,OnDateSelectedListener listener) {

        // "ad" shows the platform date picker, anything else the Nepali calendar picker
        if(calanderType.equals("ad")) {

            dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_datepicker);
            datePicker = (DatePicker) dialog.findViewById(R.id.select_date);
            setDateButton = dialog.findViewById(R.id.tv_set_date);

            // The listener is stored before the dialog is shown, in both branches, so the
            // callbacks always find it set.
            self().listener = listener;

            // Here "from" makes minDate the latest day that can be picked, and "to" makes it the
            // earliest. A null minDate, or any other mode, leaves the picker unbounded.
            if (mode.equals("from")) {
                if (minDate != null)
                    datePicker.setMaxDate(parseToMillis(minDate));
            } else if (mode.equals("to")) {
                if (minDate != null)
                    datePicker.setMinDate(parseToMillis(minDate));
            }
            setDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    day = datePicker.getDayOfMonth();
                    // DatePicker months are zero-based, so March comes back as 2 and is stored as
                    // 3.
                    month = datePicker.getMonth() + 1;
                    year = datePicker.getYear();

                    nepaliDate = toNepaliDate(day, month, year);
                    // For example, year 2023, month 3 and day 5 build "2023-03-05".
                    gregorianDate = year + "-" + padTwoDigitsMonth(month) + "-" + padTwoDigits(day);
                    // The dismiss call sits inside this check, so the dialog closes only after a
                    // listener has been told of the pick.
                    if (self().listener != null) {
                        self().listener.onDateSelected(gregorianDate, nepaliDate);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }else{
            self().listener = listener;
            // The hornet picker opens on today's year, zero-based month and day.
            Calendar mcurrentDate = Calendar.getInstance();
            int mYear = mcurrentDate.get(Calendar.YEAR);
            int mMonth = mcurrentDate.get(Calendar.MONTH);
            int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

             nepaliDatePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                    day = dayOfMonth;
                    // The callback's month is treated as zero-based, like the platform picker's,
                    // so one is added.
                    month = monthOfYear + 1;
                    DatePickerHelper.this.year = year;

                    gregorianDate = year + "-" + padTwoDigitsMonth(month) + "-" + padTwoDigits(day);

                    Logger.log("checking  day = "+day +" month = "+month +" year = "+year);
                    nepaliDate = toEnglishDate(day, month, year);
                    if (self().listener != null) {
                        self().listener.onDateSelected(gregorianDate, nepaliDate);

                    }

                }
            }, mYear, mMonth, mDay);
            // In this branch the bounds are the other way round from the "ad" branch: "from" sets
            // a minimum and "to" sets a maximum.
            if (mode.equals("from")) {
                if (minDate != null)
                    nepaliDatePicker.setMinDate(parseToCalendar(minDate));
            } else if (mode.equals("to")) {
                if (minDate != null)
                    nepaliDatePicker.setMaxDate(parseToCalendar(minDate));
            }
            nepaliDatePicker.show(fm, "DatePicker");
        }


    }

    /**
     * Parses a "yyyy-MM-dd" string with the English locale. It returns epoch milliseconds for
     * midnight of that day in the default time zone.
     */
    public long parseToMillis(String minDate) {

        Date mDate = null;
        try {
            DateFormat pattern = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            mDate = pattern.parse(minDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate.getTime();
    }
    /**
     * Parsing sets the format's own calendar to the parsed day, so getCalendar returns that day.
     * What comes back is the format's calendar object itself.
     */
    public Calendar parseToCalendar(String minDate) {

        DateFormat pattern = null;
        try {
            pattern = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            pattern.parse(minDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pattern.getCalendar();
    }

    DatePickerDialog nepaliDatePicker;
    /**
     * Takes a Gregorian year, month and day in that order and formats the converter's result as
     * "yyyy-MM-dd". One is added to the model's month before padding.
     */
    public static String toNepaliDate(int day, int month, int year) {
        com.hornet.dateconverter.DateConverter converter = new com.hornet.dateconverter.DateConverter();
        com.hornet.dateconverter.Model nepaliDate = converter.getNepaliDate(year, month, day);
        return String.valueOf(nepaliDate.getYear()) + "-" + padTwoDigitsMonth(nepaliDate.getMonth() + 1) + "-" + padTwoDigits(nepaliDate.getDay());
    }
    /**
     * Converts in the opposite direction with the same argument order. It formats the result the
     * same way, adding one to the model's month.
     */
    public static String toEnglishDate(int day, int month, int year) {
        com.hornet.dateconverter.DateConverter converter = new com.hornet.dateconverter.DateConverter();
        com.hornet.dateconverter.Model nepaliDate = converter.getEnglishDate(year, month, day);
        return String.valueOf(nepaliDate.getYear()) + "-" + padTwoDigitsMonth(nepaliDate.getMonth() + 1) + "-" + padTwoDigits(nepaliDate.getDay());
    }

    /**
     * Formats with the device locale, while the parsers above use the English locale.
     */
    public static String getTodayDate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getTodayNepaliDate() {

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so one is added to give the 1 to 12 month the converter is
        // passed.
        return toNepaliDate(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    public static String getCurrentYear() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);

    }

    public static String getCurrentYearMonth() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);

    }

    public static String getCurrentMonth() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);

    }

    /**
     * Takes a zero-based index, so 0 gives "January" and 11 gives "December". The list is rebuilt
     * on every call.
     */
    public static String getMonthName(int monthNum) {
        List<String> months = new ArrayList<String>()
        {{
            add("January");
            add("February");
            add("March");
            add("April");
            add("May");
            add("June");
            add("July");
            add("August");
            add("September");
            add("October");
            add("November");
            add("December");
        }};
        return months.get(monthNum);
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker, so 14:05 becomes "02:05 PM".
     */
    public static String formatTime(long time) {

        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
        return format.format(date);

    }

    /**
     * Reparses "yyyy-MM-dd" into a long form with a leading space and two spaces before the year,
     * such as " 05, Mar  2023, " followed by the weekday. Text that doesn't parse throws.
     */
    public static String formatDateLong(String date) throws Exception{
        final String NEW_FORMAT = " dd, MMM  yyyy, EEEE";
        final String OLD_FORMAT = "yyyy-MM-dd";

        String oldDateString = date;
        String newDateString;

        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        Date d = null;
        d = sdf.parse(oldDateString);
        sdf.applyPattern(NEW_FORMAT);
        newDateString = sdf.format(d);

        return newDateString;

    }

}
