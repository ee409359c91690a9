/*
 * Reaches WeatherInfoActivity as a user would: it logs in through LandingActivityTest.open, taps
 * the weather tile, and replays the started intent. Dates are set only through pickDate, which
 * works the same dialog the screen shows. The forecast test follows the Forecast button into
 * ForecastActivity and checks its first row. The failure test removes the network after the click
 * but before the forecast screen is built. The last test sets only a start date and checks that
 * Observe shows a dialog instead of starting a screen.
 */
package com.soldedor.weatherinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.LandingTilesTest;
import com.soldedor.midasstudent.R;
import com.soldedor.weatherinfo.forecastactivity.ForecastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** T-01: weather for a date range, from the landing's weather tile. */
@RunWith(RobolectricTestRunner.class)
public class WeatherInfoActivityTest {

    /**
     * The month is given 1-based, while DatePicker.updateDate takes months from 0, hence month - 1
     * (December, 12, becomes 11).
     */
    private void pickDate(WeatherInfoActivity activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        // Tapping the date field opens the picker, so the latest dialog is the one just shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.select_date)).updateDate(year, month - 1, day);
        picker.findViewById(R.id.tv_set_date).performClick();
        // Running the main looper dry lets work posted by the set-date click finish before the
        // next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs asha in, her menu holding the weather tile, and taps it on the old landing. */
    private static WeatherInfoActivity open() throws Exception {
        // Giving user 5001 the menu entry WI makes the landing offer the weather tile.
        StubServer.start().store().find("users", "userid", "5001").addProperty("menulist", "WI");
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        // The tile is found by its label text on the landing.
        LandingTilesTest.tile(landing, "\u092e\u094c\u0938\u092e \u091c\u093e\u0928\u0915\u093e\u0930\u0940").performClick();
        return Robolectric.buildActivity(WeatherInfoActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheForecastForTheChosenDates() throws Exception {
        WeatherInfoActivity activity = open();
        pickDate(activity, R.id.from_date, 2026, 12, 20);
        pickDate(activity, R.id.to_date_text, 2026, 12, 25);
        activity.findViewById(R.id.btn_forecast).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The start date goes out formatted as year-month-day.
        assertEquals("2026-12-20", next.getStringExtra("fromdate"));
        assertEquals("forecast", next.getStringExtra("type"));

        ForecastActivity forecast = Robolectric.buildActivity(ForecastActivity.class, next).setup().get();
        RecyclerView list = forecast.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Until the list is measured and laid out it has no view holders, and
        // findViewHolderForAdapterPosition would give null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView maxTemp = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.f_max_temp);
        // The first forecast row must show its maximum temperature as "17 C".
        assertEquals("17 C", maxTemp.getText().toString());
    }

    /** Opened without a connection, the forecast screen stops its progress once the request fails. */
    @Test
    public void aFailedLoadStopsTheProgress() throws Exception {
        WeatherInfoActivity activity = open();
        pickDate(activity, R.id.from_date, 2026, 12, 20);
        pickDate(activity, R.id.to_date_text, 2026, 12, 25);
        activity.findViewById(R.id.btn_forecast).performClick();
        // The click has already queued the forecast intent, so the screen built next loads with no
        // active network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ForecastActivity forecast = Robolectric.buildActivity(ForecastActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The test waits for pending work, including the failed request, to finish before checking
        // the progress view.
        TestSupport.settle();
        assertEquals(View.GONE, forecast.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void asksForDatesBeforeShowingAnything() throws Exception {
        WeatherInfoActivity activity = open();
        pickDate(activity, R.id.from_date, 2026, 12, 1);
        // The queue is emptied so that the assertNull below sees only what the Observe click
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // passes over the screens started on the way here
        }
        activity.findViewById(R.id.btn_observe).performClick();
        // With no end date picked, Observe starts nothing and shows the "Please select date"
        // dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals("Please select date", text.getText().toString());
    }
}
