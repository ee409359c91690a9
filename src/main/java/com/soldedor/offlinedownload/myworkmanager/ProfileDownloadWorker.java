/*
 * Fetches the profile, FAQ and help-video list for the saved "teletype" value as the
 * "profileDownload" step of the chain. The request is run synchronously, and its response or
 * IOException is passed to a callback object by hand. A 200 reply whose type is "success" is
 * parsed into ProfileResponse, and its help videos, raw profile JSON and FAQ are saved. If there
 * are help videos, HelpVideoDownloadService takes over with the same scheduleNext flag. Otherwise
 * this worker marks the profile step done and, if asked, schedules "anim-c-t".
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.helpvideo.HelpVideoObject;
import com.soldedor.offlinedownload.DownloadConfigStore;
import com.soldedor.offlinedownload.HelpVideoDownloadService;
import com.soldedor.offlinedownload.ProfileStorage;
import com.soldedor.profile.FaqText;
import com.soldedor.util.SharedPrefs;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDownloadWorker extends Worker {

    public ProfileDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        // It defaults to false when the input lacks the key, so then no next step is queued from
        // here.
        boolean scheduleNext = getInputData().getBoolean("scheduleNext",false);
        String eClassId = getInputData().getString("eClassId");

        // The request runs on the worker's thread, and doWork returns only after the response has
        // been handled.
        Call<JsonObject> call = AppController.getInstance().getApiService1().getProfileAndOther(SharedPrefs.getString2(getApplicationContext(),"teletype",""));
        Callback<JsonObject> callback = new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // A non-200 reply saves nothing and schedules nothing.
                        if (response.code()==200){

                            JsonObject mainResponse =  response.body();
                            if (mainResponse!=null)
                            if (mainResponse.get("type").getAsString().toLowerCase().equals("success")){

                                // The same body is read twice: Gson builds the typed help and FAQ
                                // content, and the raw "profile" object is stored as a JSON string
                                // below.
                                final ProfileResponse profileResponse = AppController.getInstance().getGson().fromJson(mainResponse.toString(),ProfileResponse.class);

                                DataSyncManager syncManager = new DataSyncManager();

                                syncManager.saveHelpVideos(profileResponse.getResponse().getHelpVideos());

                                ProfileStorage.saveProfilesJson(getApplicationContext(),mainResponse.get("response").getAsJsonObject()
                                        .get("profile").toString());

                                syncManager.saveProfile(profileResponse.getResponse().getFaq());

                                // "tProfile" is recorded with false here, and with true only on
                                // the branch below that needs no help-video download.
                                DownloadConfigStore.saveLastUpdate(getApplicationContext(),"tProfile",null,false);

                                // With at least one help video, the service is started with the
                                // same scheduleNext value, and this worker queues no next step
                                // itself.
                                if (profileResponse.getResponse().getHelpVideos().size()>0) {

                                    Intent intentEvent = new Intent(getApplicationContext(), HelpVideoDownloadService.class);
                                    intentEvent.putExtra("eClassId", eClassId);
                                    intentEvent.putExtra("scheduleNext", scheduleNext);
                                    ContextCompat.startForegroundService(getApplicationContext(), intentEvent);
                                }else {
                                    DownloadConfigStore.saveLastUpdate(getApplicationContext(),"tProfile",null,true);
                                    finishWork();
                                    // With scheduleNext set, the next type after "profileDownload"
                                    // is "anim-c-t", queued through an alarm about 1.5 seconds
                                    // ahead.
                                    if (scheduleNext)
                                        DownloadScheduler.downloadNow(getApplicationContext(),eClassId,DownloadScheduler.getNextDownloadType("profileDownload"));

                                }

                            }

                        }else {
                            finishWork();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        finishWork();
                    }
                };

        try {
            // execute() blocks until the reply arrives, and the response goes to the same
            // onResponse used for asynchronous calls; an IOException is sent to onFailure instead.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }

        // Success is returned whatever the HTTP outcome, so a failed fetch is not retried by
        // WorkManager.
        return ListenableWorker.Result.success();
    }

    private void finishWork(){
    }

    public static class ProfileDownloadMarker {
    }

    /**
     * Gson fills the ApiResponse payload with ProfileHelpContent, which getResponse() returns
     * above.
     */
    private class ProfileResponse extends com.soldedor.util.Retrofit.ApiResponse<ProfileHelpContent> {
    }

    /**
     * Maps the "help" array to help-video objects and the "faq" object to FaqText.
     */
    class ProfileHelpContent {

        @SerializedName("help")
        private List<HelpVideoObject> helpVideos;

        @SerializedName("faq")
        private FaqText faq;

        public List<HelpVideoObject> getHelpVideos() {
            return helpVideos;
        }

        public FaqText getFaq() {
            return faq;
        }
    }
}
