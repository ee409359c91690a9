// Stands in for ExoPlayer 2.8's util.NotificationUtil.
package com.google.android.exoplayer2.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtil {

    /** shows it, or cancels the id when it is null */
    public static void setNotification(Context context, int id, Notification notification) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            manager.notify(id, notification);
        } else {
            manager.cancel(id);
        }
    }
}
