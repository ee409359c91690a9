/*
 * Turns the text of every EditText child the picker gains dark grey, so the value it shows is dark
 * grey.
 */
package com.elrevan.monthyearpicker.custom_number_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker whose value text is drawn in dark grey, readable on the dialog's light background.
 */
public class NumberPickerWithColor extends NumberPicker {

    public NumberPickerWithColor(Context context) {
        super(context);
    }

    public NumberPickerWithColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour is set inside addView, right after the child is attached, so it applies to each
     * EditText as it arrives and no later search of the picker's children is needed.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.DKGRAY);
        }
    }
}
