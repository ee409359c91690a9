// Stands in for ExoPlayer 2.8's ui.DownloadNotificationUtil (scrambled name).
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.d_2;

public final class b_2 {

    /** buildProgressNotification: indeterminate while any download task runs */
    public static Notification a(Context context, int smallIcon, String channelId,
            PendingIntent contentIntent, String message, d_2.c_2[] taskStates) {
        boolean downloading = false;
        for (d_2.c_2 taskState : taskStates) {
            downloading |= !taskState.b.isRemoveAction && taskState.c == 1;
        }
        return builder(context, smallIcon, channelId, contentIntent, message)
                .setProgress(100, 0, downloading)
                .setOngoing(true)
                .build();
    }

    /** buildDownloadCompletedNotification / buildDownloadFailedNotification */
    public static Notification a(Context context, int smallIcon, String channelId,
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
