/*
 * Gson model for a reply holding a "units" object and a "data" list. Callers subclass it with a
 * concrete T so that the list elements parse into that type.
 */
package com.soldedor.weatherinfo.forecastactivity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse<T> {

    public ForecastUnits getUnits() {
        return units;
    }

    public List<T> getData() {
        return data;
    }

    @Expose
    @SerializedName("units")
    private ForecastUnits units;
    @Expose
    @SerializedName("data")
    private List<T> data;

}
