/*
 * Opens DatePickerHelper for a "from" date that is bounded by a given "to" date, then picks a day
 * and confirms it. It checks the picker's upper limit, and that the callback receives the date in
 * both the English and Nepali calendars before the dialog closes.
 */
package com.soldedor.util.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.DatePicker;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The AD date picker of the attendance and homework screens. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerHelperTest {

    /**
     * Filled by the helper's callback as the English date, a slash, then the Nepali date, and
     * stays null until a date is set.
     */
    private String picked;

    @Test
    public void aFromDateIsCappedByTheToDateAndGivenInBothCalendars() throws Exception {
        MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        DatePickerHelper helper = new DatePickerHelper(activity.getSupportFragmentManager(), activity, "from", "2024-04-20", "ad",
                (dateEng, dateNep) -> picked = dateEng + " / " + dateNep);
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.select_date);
        // For a "from" date, the passed date becomes the picker's maximum, compared in the
        // milliseconds that parseToMillis produces.
        assertEquals(helper.parseToMillis("2024-04-20"), picker.getMaxDate());
        // DatePicker counts months from zero, so month 3 is April and the chosen day is
        // 2024-04-13, which the callback pairs with 2081-01-01.
        picker.updateDate(2024, 3, 13);
        dialog.findViewById(R.id.tv_set_date).performClick();
        assertEquals("2024-04-13 / 2081-01-01", picked);
        assertFalse(dialog.isShowing());
    }
}
