package com.soldedor.weatherinfo.forecastactivity;

import java.util.List;

public interface ForecastContract {

    /**
     * Called after a successful fetch, with the entries and the unit labels from the same
     * response.
     */
    interface OnForecastLoadedListener {
        void onForecastLoaded(List<ForecastEntry> results, ForecastUnits unitEntry);
    }
}
