/*
 * Runs as a foreground service that uses PRDownloader to download a queue of background music URLs
 * one after another into the MaOff folder under StorageUtils.resolveOfflineRoot. The class id and
 * the queue come once, from the start intent extras eClassId and bgFiles. initHandler starts the
 * head of the queue, and each completion or error callback drops that entry and calls initHandler
 * again. When the queue is empty, finishService stops the service. The static isRunning flag and
 * the started flag gate repeated starts, and both finishService and onDestroy reset them.
 */
package com.soldedor.offlinedownload.bgmusic;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.BaseForegroundService;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgMusicDownloadService extends BaseForegroundService {
    /**
     * Static, so it can be read outside this instance. It is set on create and cleared on stop or
     * destroy, and initHandler quits when it is false.
     */
    public static boolean isRunning = false;
    String classId;
    List<String> pendingFiles;
    int totalFiles;
    /**
     * Ensures only the first onStartCommand reads the extras; later start commands while a queue
     * runs are ignored until finishService or onDestroy clears the flag.
     */
    private boolean started = false;
    /**
     * -1 means no download is in progress. The callbacks reset it to -1, and finishService passes
     * it to PRDownloader.cancel only when it is set.
     */
    private int currentDownloadId = -1;
    public BgMusicDownloadService() {
        pendingFiles = new ArrayList<>();
        totalFiles = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int rC = super.onStartCommand(intent, flags, startId);

        // When the base class returns 124421, the service is marked not running and returns
        // START_NOT_STICKY without reading any extras.
        if (rC == 124421) {
            isRunning = false;
            return Service.START_NOT_STICKY;
        }

        if (!started) {

            classId = intent.getStringExtra("eClassId");
            pendingFiles = intent.getStringArrayListExtra("bgFiles");
            // totalFiles keeps the original count for the progress label while pendingFiles
            // shrinks.
            totalFiles = pendingFiles.size();

            AppLogger.log("BgMusicDownloadService service started FOR:: ",
                    " CLASS ID::" + classId +
                            " TOTAL FILES:::" + totalFiles
            );
            initHandler();
            started = true;
        }
        return Service.START_STICKY;
    }

    public void initHandler() {
        if (!isRunning) {
            finishService(false);
            return;
        }
        if (pendingFiles == null || pendingFiles.size() <= 0) {
            Logger.log("Complete -----231213");
            finishService(false);
        } else {
            String fileURL = pendingFiles.get(0);
            // The local name is the text after the last slash, so a/b/song.mp3 gives song.mp3. A
            // URL with no slash keeps the whole string, because lastIndexOf returns -1 and the
            // substring starts at 0.
            String fileName = fileURL.substring(fileURL.lastIndexOf("/")+1);
            // checkConnection creates the MaOff folder if needed and returns its name.
            // BgMusicWorker checks this same folder to decide which files are already downloaded.
            File file = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/" + checkConnection());
            Logger.log(Uri.parse(AppUtils.encodeSpaces(fileURL)) + "<----BgMusicDownloadService check this too");
            StorageUtils.mapFileExtension(file.getPath()+"/"+fileName);

            AppLogger.log("BgMusicDownloadService fetch startFetchDownload",pendingFiles.size()+" ** FILES HERE");

            PRDownloaderConfig fetchConfig = PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build();
            PRDownloader.initialize(getApplicationContext(), fetchConfig);
            // The id is kept so finishService can cancel this transfer. The saved file name goes
            // through StorageUtils.mapFileExtension, as does the name the worker looks for.
            currentDownloadId = PRDownloader.download(fileURL, file.getPath(), StorageUtils.mapFileExtension(fileName))
                    .build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            AppLogger.log("BgMusicDownloadService PR onStartOrResume","start or resume what?");
                            // With totalFiles 4 and 3 files still pending, 4 - 3 + 1 gives the
                            // label (2 / 4).
                            showProgress(0, "Downloading background music (" + (totalFiles - pendingFiles.size() + 1)  + " / " + totalFiles + ") ", null);
                        }
                    }).setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            AppLogger.log("BgMusicDownloadService PR onPause","pause for sure");
                        }
                    }).setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            AppLogger.log("BgMusicDownloadService PR onCancel","cancel it");
                        }
                    }).setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress downloadedInfo) {
                        }
                    }).start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            AppLogger.log("BgMusicDownloadService PR onDownloadComplete","COMPLETED ::");
                            // The id is cleared before the next initHandler sets a new one, so
                            // finishService never cancels a finished transfer.
                            currentDownloadId = -1;
                            if(pendingFiles.size() > 0) {
                                pendingFiles.remove(0);
                            }
                            initHandler();
                        }

                        @Override
                        public void onError(Error error) {
                            AppLogger.log("BgMusicDownloadService PR onError","ERROR :: CODE:: "+error.getResponseCode()+" MSG :"+error.getServerErrorMessage());
                            currentDownloadId = -1;
                            if(pendingFiles.size() > 0) {
                                pendingFiles.remove(0);
                            }
                            // An error is handled like a completion: the failed URL is dropped and
                            // the queue moves on, so one bad file does not stop the others.
                            initHandler();
                        }
                    });
        }

    }

    public String checkConnection() {
        String folderName = "MaOff";
        createFolder(folderName);
        Logger.log("Folder location ===> " + folderName);

        return folderName;
    }

    /*
     * Create a folder to store file
     */
    private void createFolder(String str) {
        File wallpaperDirectory = new File(StorageUtils.resolveOfflineRoot(this) + "/" + str);

        if (!wallpaperDirectory.exists()) {
            // mkdir makes only this last directory, so it needs the offline root to exist already.
            wallpaperDirectory.mkdir();
        }
    }

    @Override
    protected void finishService(boolean isError) {
        if (isError) {
            AppLogger.log("BgMusicDownloadService failed", "with error --> Kill service");
        }
        // Cancels any transfer still in flight so it does not keep running after the service
        // stops.
        if (currentDownloadId != -1) {
            PRDownloader.cancel(currentDownloadId);
        }
        stopForeground(true);
        stopSelf();
        isRunning = false;
        started = false;
    }

    @Override
    public void onDestroy() {
        // Resets both flags in case the system destroys the service without finishService, so the
        // next start reads a fresh intent.
        isRunning = false;
        started = false;
        AppLogger.log("BgMusicDownloadService onDestroy","service is destroyed");
        super.onDestroy();
    }

    @Override
    protected String getServiceName() {
        return "BgMusicDownloadService";
    }

    @Override
    protected String getNotificationText() {
        return "Downloading background music";
    }
}
