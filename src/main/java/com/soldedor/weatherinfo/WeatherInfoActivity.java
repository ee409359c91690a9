/*
 * Lets the user pick a start date and an end date, then opens ForecastActivity for either observed
 * or forecast weather over that range. Each date picker stores its result both in a field and in a
 * text view. The two launch methods check the fields but send the text view contents, which hold
 * the same string.
 */
package com.soldedor.weatherinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;
import com.soldedor.weatherinfo.forecastactivity.ForecastActivity;

public class WeatherInfoActivity extends BaseActivity {

    /**
     * Set just before launch to "observed" or "forecast"; ForecastActivity uses it for its toolbar
     * title and for the request path.
     */
    private String type = "";

    @BindView(R.id.from_date_text)
    TextView from_date_text;
    @BindView(R.id.to_date_text)
    TextView to_date_text;

    /**
     * Both stay null until a date is picked, and while either is null both launch buttons only
     * show the dialog.
     */
    String fromDate = null, toDate = null;


    @Override
    public void initViews() {

        setupToolbar("मौसम जानकारी", null, true);


    }

    @OnClick
    public void onObserve() {
        // Example: with only a start date chosen, toDate is null, so the dialog asks for a date
        // and no screen starts.
        if (fromDate != null && toDate != null) {
            type = "observed";
            Intent intent = new Intent(this, ForecastActivity.class);
            intent.putExtra("fromdate", from_date_text.getText().toString());
            intent.putExtra("todate", to_date_text.getText().toString());
            intent.putExtra("type", type);
            startActivity(intent);

        } else {
            new ConfirmDialog(getActivityContext(), "Please select date", null).hideOkButton().setCancelText("OK").show();


        }


    }

    @OnClick
    public void onForecast() {
        if (fromDate != null && toDate != null) {
            type = "forecast";
            Intent intent = new Intent(this, ForecastActivity.class);
            intent.putExtra("fromdate", from_date_text.getText().toString());
            intent.putExtra("todate", to_date_text.getText().toString());
            intent.putExtra("type", type);
            startActivity(intent);

        } else {
            new ConfirmDialog(getActivityContext(), "Please select date", null).hideOkButton().setCancelText("OK").show();


        }


    }

    @OnClick
    public void onFromDate() {
        // The end date picked so far (null if none yet) is handed to the picker along with the
        // "from" tag.
        new DatePickerHelper(getSupportFragmentManager(), getActivityContext(), "from", toDate, "ad", new OnDateSelectedListener() {
            @Override
            public void onDateSelected(String formattedDate, String readableDate) {

                fromDate = formattedDate;
                from_date_text.setText(formattedDate);

            }
        });
    }

    @OnClick
    public void onToDate() {
        // Mirrors onFromDate: the chosen start date goes to the picker, and the result fills
        // toDate and its text view.
        new DatePickerHelper(getSupportFragmentManager(), getActivityContext(), "to", fromDate, "ad", new OnDateSelectedListener() {
            @Override
            public void onDateSelected(String formattedDate, String readableDate) {

                toDate = formattedDate;
                to_date_text.setText(formattedDate);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_info;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
