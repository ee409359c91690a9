// Stands in for ExoPlayer 2.8's ui.DownloadNotificationUtil (gone from the served 2.14).
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.DownloadManager.TaskState;

public final class DownloadNotificationUtil {

    /** indeterminate while any download task runs */
    public static Notification buildProgressNotification(Context context, int smallIcon, String channelId,
            PendingIntent contentIntent, String message, TaskState[] taskStates) {
        boolean downloading = false;
        for (TaskState taskState : taskStates) {
            downloading |= !taskState.action.isRemoveAction && taskState.state == TaskState.STATE_STARTED;
        }
        // When determinate the bar always shows 0 of 100, as no download percentage is read,
        // whereas ExoPlayer's shows the average progress of its downloads.
        return builder(context, smallIcon, channelId, contentIntent, message)
                .setProgress(100, 0, downloading)
                .setOngoing(true)
                .build();
    }

    public static Notification buildDownloadFailedNotification(Context context, int smallIcon, String channelId,
            PendingIntent contentIntent, String message) {
        return builder(context, smallIcon, channelId, contentIntent, message).build();
    }

    private static NotificationCompat.Builder builder(Context context, int smallIcon, String channelId,
            PendingIntent contentIntent, String message) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContentText(message);
    }
}
