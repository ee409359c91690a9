package com.soldedor.weatherinfo.forecastactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds one row's text views. ButterKnife.bind fills them from itemView in the constructor.
 */
class ForecastView extends RecyclerView.ViewHolder {

    @BindView
    public TextView f_cname, f_date, f_max_temp, f_min_temp, f_wind_speed, f_max_humidity,
            f_min_humidity, f_rainfall;

    public View rootView;

    public ForecastView(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
