/*
 * Uploads stored offline chat data. onHandleIntent reads the data from shared preferences, builds
 * a Retrofit client whose OkHttp client adds the app's request headers, and enqueues the
 * syncOffline call. enqueue returns at once, so the handler ends before any reply arrives; the
 * callbacks then update the pending flag and the stored data through the application context.
 */
package com.soldedor.util;

import android.app.IntentService;
import android.content.Intent;

import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.RequestHeaders;
import com.soldedor.util.retrofitv1.ApiService1;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SmsSyncService extends IntentService {

    String offlineData = "";
    Call<com.google.gson.JsonObject> syncCall;
    public SmsSyncService() {
        super("syncservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

// An unset key yields "", which is still sent.
offlineData = SharedPrefs.getString2(this, PrefKeys.chatOfflineDataKey,"");



        // prepare call in Retrofit 2.0
        syncCall = new Retrofit.Builder().baseUrl(ApiUrls.secureSchoolApiUrl)
                .client(new OkHttpClient.Builder().addInterceptor(
                        RequestHeaders.headerInterceptor(getApplicationContext())).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService1.class)
                .syncOffline(offlineData)
        ;

        //asynchronous call
        syncCall.enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {

                // Retrofit calls onResponse for any HTTP response, including error codes. Each
                // response clears the pending flag; only a successful one replaces the stored
                // data with "uptodate".
                SharedPrefs.putString(getApplicationContext(),PrefKeys.chatOfflinePendingKey,"empty");
                if (response.isSuccessful()) {
                    SharedPrefs.putString(getApplicationContext(),PrefKeys.chatOfflineDataKey,"uptodate");
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {

                // A network or conversion failure also clears the pending flag, but leaves the
                // offline data stored.
                SharedPrefs.putString(getApplicationContext(),PrefKeys.chatOfflinePendingKey,"empty");
                call.isCanceled();
            }
        });








    }
}
