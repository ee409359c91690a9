// Stands in for the date library's Bikram Sambat date pickers (the library is not served):
// DatePickerFragment (seeded with a BS date) and DatePickerDialog (seeded with a
// Gregorian date), dialogs with year, month and day wheels that hand the picked BS date, month
// 0-based, to their listener.
package com.hornet.dateconverter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePicker {

    public static class DatePickerFragment extends DialogFragment {

        private OnDateSetListener listener;
        int year;
        int month;
        int day;
        /** the earliest and latest BS date that may be picked, as {year, month, day}, or null */
        int[] min;
        int[] max;

        public static DatePickerFragment newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            DatePickerFragment fragment = new DatePickerFragment();
            fragment.init(listener, year, monthOfYear, dayOfMonth);
            return fragment;
        }

        void init(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            this.listener = listener;
            this.year = year;
            this.month = monthOfYear;
            this.day = dayOfMonth;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            NumberPicker years = wheel(2000, 2090, year);
            NumberPicker months = wheel(1, 12, month + 1);
            NumberPicker days = wheel(1, 32, day);
            LinearLayout wheels = new LinearLayout(getActivity());
            wheels.addView(years);
            wheels.addView(months);
            wheels.addView(days);
            return new AlertDialog.Builder(getActivity())
                    .setView(wheels)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            pick(years.getValue(), months.getValue() - 1, days.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        private NumberPicker wheel(int from, int to, int value) {
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setMinValue(from);
            picker.setMaxValue(to);
            picker.setValue(value);
            return picker;
        }

        /** hands on the picked date, a day past the month's end taken as its last day and a date
         *  outside min..max as the nearer bound */
        void pick(int year, int month, int day) {
            int[] picked = {year, month, day};
            while (picked[2] > 1) {
                try {
                    new DateConverter().getEnglishDate(picked[0], picked[1] + 1, picked[2]);
                    break;
                } catch (IllegalArgumentException e) {
                    picked[2]--;
                }
            }
            if (min != null && compare(picked, min) < 0) {
                picked = min;
            } else if (max != null && compare(picked, max) > 0) {
                picked = max;
            }
            if (listener != null) {
                listener.onDateSet(this, picked[0], picked[1], picked[2]);
            }
        }

        private static int compare(int[] a, int[] b) {
            return a[0] != b[0] ? a[0] - b[0] : a[1] != b[1] ? a[1] - b[1] : a[2] - b[2];
        }

        public interface OnDateSetListener {

            void onDateSet(DatePickerFragment datePicker, int year, int monthOfYear, int dayOfMonth);
        }
    }

    public static class DatePickerDialog extends DatePickerFragment {

        /** seeded with a Gregorian date, month 0-based */
        public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            DatePickerDialog dialog = new DatePickerDialog();
            Model date = new DateConverter().getNepaliDate(year, monthOfYear + 1, dayOfMonth);
            dialog.init((picker, y, m, d) -> listener.onDateSet(dialog, y, m, d), date.getYear(), date.getMonth(), date.getDay());
            return dialog;
        }

        public void setMaxDate(Calendar calendar) {
            max = toBs(calendar);
        }

        public void setMinDate(Calendar calendar) {
            min = toBs(calendar);
        }

        private static int[] toBs(Calendar calendar) {
            Model date = new DateConverter().getNepaliDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            return new int[] {date.getYear(), date.getMonth(), date.getDay()};
        }

        public interface OnDateSetListener {

            void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
        }
    }
}
