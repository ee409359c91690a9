/*
 * Callback that receives the two date strings built by DatePickerHelper.
 */
package com.soldedor.util.date;

public interface OnDateSelectedListener {

    void onDateSelected(String gregorianDate, String nepaliDate);

}
