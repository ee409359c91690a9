/*
 * Renders each ForecastEntry as a row_forecast row and appends the matching unit label from one
 * ForecastUnits to each reading. The list is held by reference, so the activity refreshes the rows
 * by changing that list and notifying the adapter.
 */
package com.soldedor.weatherinfo.forecastactivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class ForecastAdapter extends BaseListAdapter<ForecastEntry> {

    ForecastUnits units=new ForecastUnits();
    public ForecastAdapter(List<ForecastEntry> data, ForecastUnits units, Activity activity) {
        // items and activity are fields of BaseListAdapter; the list is stored as passed, not
        // copied.
        this.items = data;
        this.activity = activity;

        this.units= units;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_forecast, parent, false);
        return new ForecastView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns ForecastView.
        ForecastView entry = (ForecastView) holder;

        entry.f_cname.setText(items.get(position).getCountry());
        entry.f_date.setText(items.get(position).getCurrentDate());
        // Each reading joins the value, a space and the unit label; for example, "32" and "°C"
        // give "32 °C". A missing value or label prints as null.
        entry.f_max_temp.setText(items.get(position).getMaxTemperature() + " " + units.getMaxTemperature());
        entry.f_min_temp.setText(items.get(position).getMinTemperature() + " " + units.getMinTemperature());
        entry.f_wind_speed.setText(items.get(position).getWindSpeed() + " " + units.getWindSpeed());
        entry.f_max_humidity.setText(items.get(position).getMaxHumidity() + " " + units.getMaxHumidity());
        entry.f_min_humidity.setText(items.get(position).getMinHumidity() + " " + units.getMaxHumidity());
        entry.f_rainfall.setText(items.get(position).getRainfall() + " " + units.getRainfall());


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
