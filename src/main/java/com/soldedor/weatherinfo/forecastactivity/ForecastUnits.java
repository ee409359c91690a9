/*
 * Gson model for the "units" object: the label printed after rainfall, wind speed, maximum
 * humidity and the two temperatures. A new instance, such as the ones the activity and adapter
 * start with, has every label null until a parsed one replaces it.
 */
package com.soldedor.weatherinfo.forecastactivity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForecastUnits {

    @Expose
    @SerializedName("rainfall")
    private String rainfall;

    public String getRainfall() {
        return rainfall;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getMaxHumidity() {
        return maxHumidity;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    @Expose
    @SerializedName("wind_speed")
    private String windSpeed;
    @Expose
    @SerializedName("max_humidity")
    private String maxHumidity;
    @Expose
    @SerializedName("max_temperature")
    private String maxTemperature;
    @Expose
    @SerializedName("min_temperature")
    private String minTemperature;
}
