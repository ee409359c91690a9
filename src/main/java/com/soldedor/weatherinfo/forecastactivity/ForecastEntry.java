/*
 * Gson model for one day in the "data" list: country, date, temperatures, wind speed, humidity and
 * rainfall. Each is kept as the raw string from the JSON and read only through getters.
 */
package com.soldedor.weatherinfo.forecastactivity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForecastEntry {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("currentdate")
    @Expose
    private String currentDate;
    @SerializedName("max_temperature")
    @Expose
    private String maxTemperature;
    @Expose
    @SerializedName("min_temperature")
    private String minTemperature;
    @Expose
    @SerializedName("wind_speed")
    private String windSpeed;
    @Expose
    @SerializedName("max_humidity")
    private String maxHumidity;
    @Expose
    @SerializedName("min_humidity")
    private String minHumidity;
    @Expose
    @SerializedName("rainfall")
    private String rainfall;

    public String getCountry() {
        return country;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getMaxHumidity() {
        return maxHumidity;
    }

    public String getMinHumidity() {
        return minHumidity;
    }

    public String getRainfall() {
        return rainfall;
    }
}
