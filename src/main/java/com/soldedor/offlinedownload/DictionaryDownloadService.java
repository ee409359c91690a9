/*
 * Downloads the whole dictionary page by page as a foreground service. initHandler requests the
 * current page. A non-empty page is saved through DataSyncManager, counted toward a percentage,
 * shown as progress, and then triggers the request for the next page. An empty page ends the run
 * with success. A non-200 code, a parse exception or a network failure ends it with an error.
 * finishService optionally starts the next download type, stores the result under "dictionary",
 * stops the service and posts DictionaryStoppedEvent.
 */
package com.soldedor.offlinedownload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DictionaryDownloadService extends BaseForegroundService {

    /**
     * Items saved so far in this instance; it feeds the percentage.
     */
    private int downloadedCount;
    private boolean requestInFlight = false;
    /**
     * Sent to the API as a string and raised by one after each non-empty page.
     */
    private int pageIndex = 0;
    /**
     * Taken from the start intent and used only to schedule the next download, while requests read
     * the class id from SharedPrefs instead.
     */
    private String eClassId = null;
    /**
     * Fixed denominator for the percentage. For example, 11 022 items give 11 022 × 100 / 220 448
     * = 4 after integer division.
     */
    private int totalCount = 220448;
    /**
     * Kept so that onDestroy can cancel a request still in flight.
     */
    Call<JsonObject> dictionaryCall;
    /**
     * Static, so other code can see whether an instance is alive without binding to it.
     */
    public static boolean isRunning = false;

    @Override
    protected String getServiceName() {
        return "DictionaryDownloadService";
    }

    @Override
    protected String getNotificationText() {
        return "Downloading dictionary ...";
    }

    /**
     * A Binder with no methods, so a bound client gets nothing it can call.
     */
    class DictionaryBinder extends Binder {
    }

    DictionaryBinder binder = new DictionaryBinder();


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;

    }


    @Override
    public void onDestroy() {
        isRunning = false;
        requestInFlight = false;
        if (dictionaryCall != null) {
            dictionaryCall.cancel();
        }
        DownloadLogger.log("dictionaryDownloadService onDestroy", "service is destroyed");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int rv = super.onStartCommand(intent, flags, startId);

        // The base class returns 124421 after handling a cancel, and START_NOT_STICKY keeps the
        // system from restarting the cancelled service.
        if (rv == 124421) {
            isRunning = false;
            return Service.START_NOT_STICKY;
        }
        // While a page chain is running, further start commands neither change the flags nor start
        // a second chain of requests.
        if (!requestInFlight && intent != null) {
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);
            eClassId = intent.getStringExtra("eClassId");
            initHandler();
        }
        return START_STICKY;
    }

    /**
     * A separate private method that does not override the base class's private initHandler.
     */
    private void initHandler() {
        // Without a network nothing is requested. On a first start requestInFlight stays false, so
        // the next start retries from the current page; when the network drops between pages the
        // run ends as an error.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");
            if (requestInFlight) finishService(true);
            return;
        }
        // This local variable hides the eClassId field.
        String eClassId = SharedPrefs.getString2(getApplicationContext(), "childtempclassid", "");
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the flag set below
        // is already true when onResponse runs.
        dictionaryCall = AppController.setApplication(getApplication()).getApiService1()
            .getAllDictionary(eClassId, String.valueOf(pageIndex));

        dictionaryCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != 200) {
                    finished = false;
                    finishService(true);
                } else {
                    JsonObject requestDao = response.body();
                    // A 200 response with a null body matches no branch, so no next page is
                    // requested and the service is not stopped here.
                    if (requestDao != null) {
                        try {
                            // A missing "response" key or a non-array value throws, and the catch
                            // below ends the run as an error.
                            if (requestDao.getAsJsonArray("response").size() > 0) {
                                // The whole body is parsed a second time into the typed response
                                // to get the list of models.
                                List models =
                                        AppController.setApplication(getApplication()).getGson()
                                                .fromJson(requestDao.toString(), HomeSearchActivity.SuggestionListResponse.class)
                                                .getResponse();

                                new DataSyncManager().saveSearchItems(models);
                                downloadedCount += models.size();
                                pageIndex++;

                                int percent = downloadedCount * 100 / totalCount;
                                showProgress(0, "Downloading dictionary ... " + "(" + percent + "%)", "");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressMessage("DictionaryDownloadService", "(" + percent + "%)"));
                                // The next page is requested after this page's progress is shown, so
                                // a run that ends there shows no progress after it stopped.
                                initHandler();
                            } else {
                                // An empty page marks the dictionary as complete.
                                finished = true;
                                finishService(false);
                                DownloadLogger.log("DicionaryDownloadService complete",
                                        "with success --> Kill service");

                            }
                        } catch (Exception e) {
                            finished = false;
                            finishService(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                finished = false;
                finishService(true);
            }
        });
        // Not reached on the no-network return, so a first start without a network leaves the flag
        // false.
        requestInFlight = true;
    }


    @Override
    protected void finishService(boolean error) {

        // On cancel the base class clears scheduleNext first, so chaining happens only when a run
        // finishes by itself.
        if (scheduleNext) {
            DownloadScheduler.downloadNow(getApplicationContext(), eClassId,
                    DownloadScheduler.getNextDownloadType("dictionary"));
        }

        // Stored with the finished flag; a failed request saves false.
        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "dictionary", null, finished);

        if (error) {
            DownloadLogger.log("DicionaryDownloadService failed", "with error --> Kill service");
        }
        //This will dismiss the foreground notification
        stopForeground(true);
        stopSelf();

        isRunning = false;
        requestInFlight = false;
        // Posted after every finish, whether the run succeeded or failed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DictionaryStoppedEvent());
    }

    public static class DictionaryStoppedEvent {

    }

}
