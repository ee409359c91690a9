/*
 * Holds the eight TextViews of one forecast row for the adapter to fill. The constructor binds
 * them with ButterKnife, which applies ForecastView_ViewBinding, so they are set before the first
 * onBindViewHolder call.
 */
package com.soldedor.weatherinfo.forecastactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

class ForecastView extends RecyclerView.ViewHolder {

    @BindView(com.soldedor.midasstudent.R.id.f_cname)
    public TextView f_cname;
    @BindView(com.soldedor.midasstudent.R.id.f_date)
    public TextView f_date;
    @BindView(com.soldedor.midasstudent.R.id.f_max_temp)
    public TextView f_max_temp;
    @BindView(com.soldedor.midasstudent.R.id.f_min_temp)
    public TextView f_min_temp;
    @BindView(com.soldedor.midasstudent.R.id.f_wind_speed)
    public TextView f_wind_speed;
    @BindView(com.soldedor.midasstudent.R.id.f_max_humidity)
    public TextView f_max_humidity;
    @BindView(com.soldedor.midasstudent.R.id.f_min_humidity)
    public TextView f_min_humidity;
    @BindView(com.soldedor.midasstudent.R.id.f_rainfall)
    public TextView f_rainfall;

    /**
     * Keeps the whole row view, the same object as itemView.
     */
    public View rootView;

    public ForecastView(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
