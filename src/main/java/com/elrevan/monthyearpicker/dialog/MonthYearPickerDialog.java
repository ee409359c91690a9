/*
 * Builds a month-and-year picker dialog whose title shows the chosen month and year, and whose
 * body holds a month picker and a year picker. The constructor builds the whole dialog at once.
 * The picker listeners keep the selectedMonth and selectedYear fields and the header texts in
 * step. Tapping a header text swaps which picker is visible. OK hands the stored pair to the
 * listener, and CANCEL closes the dialog.
 */
package com.elrevan.monthyearpicker.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.elrevan.monthyearpicker.R;
import com.elrevan.monthyearpicker.custom_number_picker.NumberPickerWithColor;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Serves as the click handler for both dialog buttons, so one onClick tells them apart by the
 * button code.
 */
public class MonthYearPickerDialog implements DialogInterface.OnClickListener {
    private final Context context;
    private OnMonthYearSetListener listener;
    private int theme, textColorRes;
    /**
     * Each index matches both the month picker's value and Calendar.MONTH, so index 0 is January
     * and index 11 is December.
     */
    private static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Zero-based, like Calendar.MONTH: picking March stores 2.
     */
    private int selectedMonth;
    private int selectedYear;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    public MonthYearPickerDialog(Context context, OnMonthYearSetListener listener) {
        // The value -1 for theme and for text colour means that setupDialog falls back to the
        // library theme and leaves the header colours alone.
        this(context, listener, -1, -1);
    }

    public MonthYearPickerDialog(Context context, OnMonthYearSetListener listener, int theme, int textColorRes) {
        this.context = context;
        this.listener = listener;
        this.theme = theme;
        this.textColorRes = textColorRes;
        // The dialog is built here, in the constructor, so show() can display it at once and needs
        // no setup call first.
        setupDialog();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    // Year comes first and the month is zero-based, so picking March reports month
                    // 2.
                    listener.onMonthYearSet(selectedYear, selectedMonth);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
        }
    }

    private void setupDialog() {
        int theme = this.theme;
        // The local copy keeps the field at -1, so the field still records that no theme was
        // given.
        if (theme == -1) {
            theme = R.style.MyDialogTheme;
        }
        dialogBuilder = new AlertDialog.Builder(context, theme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both views are inflated with no parent because the builder attaches them to the dialog.
        View titleView = inflater.inflate(R.layout.view_dialog_title, null, false);
        View pickerView = inflater.inflate(R.layout.view_month_year_picker, null, false);

        NumberPickerWithColor yearsPicker = pickerView.findViewById(R.id.year_picker);
        NumberPickerWithColor monthsPicker = pickerView.findViewById(R.id.month_picker);
        TextView selectedMonthName = titleView.findViewById(R.id.month_name);
        TextView selectedYearName = titleView.findViewById(R.id.year_name);
        // A colour resource is resolved only when the caller passed one.
        if (textColorRes != -1) {
            applyHeaderColor(selectedMonthName);
            applyHeaderColor(selectedYearName);
        }

        dialogBuilder.setCustomTitle(titleView);
        dialogBuilder.setView(pickerView);

        // Years can be chosen only from 1970 to 2099 inclusive.
        yearsPicker.setMinValue(1970);
        yearsPicker.setMaxValue(2099);

        monthsPicker.setMinValue(0);
        monthsPicker.setMaxValue(MONTH_NAMES.length - 1);
        // The displayed values must number exactly max minus min plus one, which is 12 here.
        monthsPicker.setDisplayedValues(MONTH_NAMES);


        // Seeds the fields and headers from the current date, then wires the listeners that keep
        // them in step from then on.
        initValues(yearsPicker, monthsPicker, selectedMonthName, selectedYearName);
        bindPickerListeners(yearsPicker, monthsPicker, selectedMonthName, selectedYearName);

        dialogBuilder.setPositiveButton("OK", this);
        dialogBuilder.setNegativeButton("CANCEL", this);
        // The dialog is created once and reused each time show() is called.
        dialog = dialogBuilder.create();
    }

    private void applyHeaderColor(TextView view) {
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
    }

    private void initValues(final NumberPickerWithColor yearsPicker,
                            final NumberPickerWithColor monthsPicker,
                            TextView selectedMonthText,
                            TextView selectedYearText) {
        Calendar calendar = Calendar.getInstance();
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
        // "MMMM" gives the full month name in the default locale, while later changes take their
        // text from MONTH_NAMES.
        selectedMonthText.setText(new SimpleDateFormat("MMMM").format(calendar.getTime()));
        selectedYearText.setText(Integer.toString(selectedYear));
        monthsPicker.setValue(selectedMonth);
        yearsPicker.setValue(selectedYear);

    }

    private void bindPickerListeners(final NumberPickerWithColor yearsPicker,
                                     final NumberPickerWithColor monthsPicker,
                                     final TextView selectedMonthText,
                                     final TextView selectedYearText) {

        selectedMonthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the month picker is hidden, and dims the year header to 0.39
                // alpha so the active field stands out.
                if (monthsPicker.getVisibility() == View.GONE) {
                    monthsPicker.setVisibility(View.VISIBLE);
                    yearsPicker.setVisibility(View.GONE);
                    selectedYearText.setAlpha(0.39f);
                    selectedMonthText.setAlpha(1f);
                }
            }
        });

        selectedYearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yearsPicker.getVisibility() == View.GONE) {
                    yearsPicker.setVisibility(View.VISIBLE);
                    monthsPicker.setVisibility(View.GONE);

                    selectedMonthText.setAlpha(0.39f);
                    selectedYearText.setAlpha(1f);
                }
            }
        });

        monthsPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal is the picker index from 0 to 11, so it serves both as the stored month
                // and as the index into MONTH_NAMES.
                selectedMonth = newVal;
                selectedMonthText.setText(MONTH_NAMES[newVal]);
            }
        });

        yearsPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The year picker's value is the year itself, so it is stored with no offset.
                selectedYear = newVal;
                selectedYearText.setText((Integer.toString(newVal)));
            }
        });
    }

    public void show() {
        // Reopening keeps the earlier picks, because neither the fields nor the pickers are reset
        // between shows.
        dialog.show();
    }


    public interface OnMonthYearSetListener {
        /**
         * month is zero-based, from 0 for January to 11 for December.
         */
        void onMonthYearSet(int year, int month);
    }
}
