/*
 * Runs as a WorkManager job that finds which background music files for one class are missing on
 * the device and hands them to BgMusicDownloadService. It reads eClassId from its input data and
 * loads the BgMusic rows through DataSyncManager.getBgMusic. It then checks each row's four music
 * URLs against the MaOff folder. The service is started in the foreground only when at least one
 * file is missing.
 */
package com.soldedor.offlinedownload.bgmusic;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.soldedor.database.DataSyncManager;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgMusicWorker extends Worker {

    public BgMusicWorker(Context mContext, WorkerParameters workerParams) {
        super(mContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        String classId = getInputData().getString("eClassId");
        AppLogger.log("bgMusic doWork", "Work started CLASS ID::" + classId);

        DataSyncManager dataSyncManager = new DataSyncManager();
        List<BgMusic> bgMusicList = dataSyncManager.getBgMusic(classId);
        ArrayList<String> bgFiles = new ArrayList<>();

        // Each row adds up to four URLs. A URL that appears in more than one row is added once for
        // each row while it is missing.
        for (BgMusic bgMusic : bgMusicList) {
           if(!isFileDownloaded(bgMusic.getMusic1())) {
               bgFiles.add(bgMusic.getMusic1());
           }
           if(!isFileDownloaded(bgMusic.getMusic2())) {
               bgFiles.add(bgMusic.getMusic2());
           }
           if(!isFileDownloaded(bgMusic.getMusic3())) {
               bgFiles.add(bgMusic.getMusic3());
           }
           if(!isFileDownloaded(bgMusic.getMusic4())) {
               bgFiles.add(bgMusic.getMusic4());
           }
        }

        if(bgFiles.size() > 0) {

            Intent mServiceIntent = new Intent(getApplicationContext(), BgMusicDownloadService.class);
            mServiceIntent.putExtra("eClassId", classId);
            mServiceIntent.putStringArrayListExtra("bgFiles", bgFiles);
            // ContextCompat calls startForegroundService on Android O and above and startService
            // below it.
            ContextCompat.startForegroundService(getApplicationContext(), mServiceIntent);
        }

        // Success is returned whether or not anything was queued; the downloads run in the
        // service, not in this job.
        return ListenableWorker.Result.success();
    }

    private boolean isFileDownloaded(String fileURL) {
        String fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1);

        File file = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/" + getFolderName());
        // This path must match where BgMusicDownloadService saves files: the same root, the same
        // MaOff folder, and the name after the last slash passed through mapFileExtension.
        String localPath = StorageUtils.mapFileExtension(file.getPath() + "/" + fileName);

        AppLogger.log("BgMusicWorker check  >>", " RUL :: " + fileURL + "\nLOCAL URI:::" + localPath);

        File file1 = new File(localPath);
        return file1.exists();
    }

    /**
     * Creates the MaOff folder on every call, so each isFileDownloaded check also ensures the
     * folder exists.
     */
    public String getFolderName() {
        String folderName = "MaOff";
        createFolder(folderName);
        Logger.log("Folder location ===> " + folderName);

        return folderName;
    }

    /*
     * Create a folder to store file
     */
    private void createFolder(String str) {
        File wallpaperDirectory = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/" + str);

        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdir();
        }
    }
}
