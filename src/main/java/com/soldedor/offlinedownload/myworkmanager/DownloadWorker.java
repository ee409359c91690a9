/*
 * Runs the one download step that is queued through WorkManager, for type "anim-c-t". It loads the
 * class's chapters and syncs all its topics through DataSyncManager. When the sync succeeds, it
 * asks DownloadScheduler for the next type and records the update time.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.DownloadConfigStore;
import com.soldedor.util.retrofitv1.JsonCallback;

public class DownloadWorker extends Worker {

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        String downloadType = getInputData().getString("downloadType");
        String eClassId = getInputData().getString("eClassId");

        AppLogger.log("DownloadScheduler doWork", "CLASS ID :"+eClassId+" DOWNLOAD TYPE:"+downloadType);

        // A request without a type finishes at once and does nothing.
        if (downloadType==null)
            return ListenableWorker.Result.success();

        // The match ignores case; any other type reaches the final return without doing any work.
        if (downloadType.equalsIgnoreCase("anim-c-t")){
            new DataSyncManager().loadChapters(AppController.getInstance(), eClassId,null);
            new DataSyncManager().syncAllTopics(AppController.getInstance(), eClassId, new JsonCallback() {
                @Override
                public void onSuccess(JsonObject element) {
                    // Here downloadType is "anim-c-t", so the next step is "anim-vid", set as an
                    // alarm about 1.5 seconds ahead.
                    DownloadScheduler.downloadNow(getApplicationContext(), eClassId, DownloadScheduler.getNextDownloadType(downloadType));
                    DownloadConfigStore.saveLastUpdate(getApplicationContext(),"animatedVids",eClassId,false);
                }

                // No next alarm is set on error, so the chain stops at this step.
                @Override
                public void onError(String errorCode, String msg, int statusCode) {
                }
            });
        }

        // The result is success on every path, so WorkManager never retries this request.
        return ListenableWorker.Result.success();
    }
}
