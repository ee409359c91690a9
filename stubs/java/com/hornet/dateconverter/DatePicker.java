// Stands in for the date library's Bikram Sambat date pickers (the library is not served):
// DatePickerFragment (seeded with a BS date) and the DatePickerDialog b_2 (seeded with a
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
                    new a_2().a(picked[0], picked[1] + 1, picked[2]);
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

    /** DatePickerDialog */
    public static class b_2 extends DatePickerFragment {

        /** newInstance: seeded with a Gregorian date, month 0-based */
        public static b_2 a(b_3 listener, int year, int monthOfYear, int dayOfMonth) {
            b_2 dialog = new b_2();
            com.hornet.dateconverter.b_2 date = new a_2().b(year, monthOfYear + 1, dayOfMonth);
            dialog.init((picker, y, m, d) -> listener.onDateSet(dialog, y, m, d), date.a(), date.c(), date.b());
            return dialog;
        }

        /** setMaxDate */
        public void a(Calendar calendar) {
            max = toBs(calendar);
        }

        /** setMinDate */
        public void b(Calendar calendar) {
            min = toBs(calendar);
        }

        private static int[] toBs(Calendar calendar) {
            com.hornet.dateconverter.b_2 date = new a_2().b(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            return new int[] {date.a(), date.c(), date.b()};
        }

        /** OnDateSetListener */
        public interface b_3 {

            void onDateSet(b_2 view, int year, int monthOfYear, int dayOfMonth);
        }
    }
}
