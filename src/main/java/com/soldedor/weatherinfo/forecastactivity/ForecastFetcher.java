package com.soldedor.weatherinfo.forecastactivity;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests daily weather for a country and date range and passes the parsed result to the
 * listener. On error a dialog is shown, and the listener gets the last successful result (empty
 * before the first).
 */
public class ForecastFetcher {

    Activity context;
    ForecastContract.OnForecastLoadedListener listener;
    List<ForecastEntry> forecastList = new ArrayList<>();
    ForecastUnits units = new ForecastUnits();

    public ForecastFetcher(Activity context, ForecastContract.OnForecastLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public class ForecastResponse extends ApiResponse<ForecastEntry> {
    }

    public void fetchForecast(String country, String from,String to,String type) {

        // The path segments are type, country, from, to, with a trailing slash. For example,
        // "forecast" and "np" give get_daily_weather_information/forecast/np/<from>/<to>/.
        new ApiCallHandler()
                .setActivity(context)
                .showLoading(false)
                .setJsonCall(AppController.apiService3For(context).getWeatherData("get_daily_weather_information/"+type+"/"+country+"/"+from+"/"+to+"/"))
                .enqueueBody(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject body) {
                        ForecastResponse forecastResponse = AppController.fromActivity(context).getGson()
                                .fromJson(body, ForecastResponse.class);
                        // This list is reused across calls and handed to the listener directly, so
                        // it is emptied before being refilled.
                        forecastList.clear();
                        forecastList.addAll(forecastResponse.getData());
                        units = forecastResponse.getUnits();
                        Log.d("res:::", String.valueOf(units != null ? units.getMaxHumidity() : null));
                        listener.onForecastLoaded(forecastList, units);
                    }

                    @Override
                    public void onError(String status, String msg, int error_code) {

                        // The dialog shows the status string. msg and error_code are not
                        // displayed.
                        new ConfirmDialog(context, status, null).hideOkButton().setCancelText("OK").show();
                        // The listener gets the entries of the last successful call again, so
                        // the loading ends.
                        listener.onForecastLoaded(forecastList, units);
                    }
                });


    }

}
