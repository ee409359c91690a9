/*
 * Foreground download service for ExoPlayer that takes its DownloadManager from the application's
 * AppController. It shows a progress notification while tasks run, posts a DownloadStatusEvent on
 * the EventBus when a task completes or fails, shows a failure notification in the failed case,
 * and drops the foreground state after every non-remove task change. Each task gets its own
 * notification id, offset from the foreground id.
 */
package com.soldedor.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationUtil;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.TutorialVideoDownloadService;

import org.greenrobot.eventbus.EventBus;

public class ExoDownloadService extends DownloadService {

    public ExoDownloadService() {
        // Foreground notification id 1, progress updates every 1000 ms, and the "download_channel"
        // channel named by the string resource.
        super(
                1,
                1000L,
                "download_channel",
                R.string.exo_download_notification_channel_name);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // The application object must be an AppController or this cast throws ClassCastException.
        return ((AppController) getApplication()).getDownloadManager();
    }

    @Override
    protected Scheduler getScheduler() {
        return createScheduler();
    }

    @Override
    protected Notification getForegroundNotification(DownloadManager.TaskState[] tasks) {
        // Progress notification on the same channel with no content intent or message, built from
        // the current task states.
        return DownloadNotificationUtil.buildProgressNotification(
                this,
                R.drawable.exo_controls_play,
                "download_channel",
                null,
                null,
                tasks);
    }

    protected PlatformScheduler createScheduler() {
        // Returns null below Lollipop, where no scheduler is used; otherwise a PlatformScheduler
        // with job id 1.
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    protected void onTaskStateChanged(DownloadManager.TaskState task){
        // Remove actions return before any event, notification or stopForeground call.
        if(task.action.isRemoveAction)
            return;

        Notification notification = null;
        if (task.state == DownloadManager.TaskState.STATE_COMPLETED) {
            EventBus.getDefault().post(new TutorialVideoDownloadService.DownloadStatusEvent(task.action.uri, true));
            AppLogger.log("Sending event for download","TRUE ***** Video download event sent.....");
            // The completed case leaves notification null, so the code below cancels any task
            // notification for this id.
            stopForeground(true);

        } else if(task.state == DownloadManager.TaskState.STATE_FAILED){
            notification =
                    DownloadNotificationUtil.buildDownloadFailedNotification(
                            this,
                            R.drawable.exo_controls_play,
                            "download_channel",
                            null,
                            Util.fromUtf8Bytes(task.action.data)
                    );
            // Assigns rather than ORs the flag, so the failed notification has only auto-cancel
            // and is dismissed when tapped.
            notification.flags=Notification.FLAG_AUTO_CANCEL;
            EventBus.getDefault().post(new TutorialVideoDownloadService.DownloadStatusEvent(task.action.uri, false));

            AppLogger.log("Sending event for download","FALSE ****** Video download event sent.....");

        }

        // taskId 0 gives id 2 and taskId 5 gives id 7, keeping clear of foreground id 1.
        int notificationId = task.taskId + 2;
        // States other than completed and failed also reach the cancel branch, clearing any
        // notification for this task.
        if (notification != null) {
            NotificationUtil.setNotification(this, notificationId, notification);
        } else {
           try{
               ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
           }catch (Exception e){

           }
        }

        stopForeground(true);

    }
}
