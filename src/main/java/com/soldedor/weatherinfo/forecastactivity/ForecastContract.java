package com.soldedor.weatherinfo.forecastactivity;

import java.util.List;

public interface ForecastContract {

    /**
     * Called after a fetch, with the entries and the unit labels from the same response; after a
     * failed fetch, with those of the last successful one (none before the first).
     */
    interface OnForecastLoadedListener {
        void onForecastLoaded(List<ForecastEntry> results, ForecastUnits unitEntry);
    }
}
