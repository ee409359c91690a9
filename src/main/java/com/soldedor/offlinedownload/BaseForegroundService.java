/*
 * Runs a download job as a foreground service whose notification carries a Cancel button, and
 * gives subclasses shared progress, cancel and network-check steps. onCreate builds the
 * notification with id 2, and showProgress later rebuilds it under the same id. The Cancel button
 * broadcasts to MyServiceCancelBroadcastReceiver, which sends a "cancel_download" start command
 * back to the service. onStartCommand then stops the ExoPlayer downloads, calls the subclass's
 * finishService(false), posts a CancelEvent and returns 124421, which subclasses compare against.
 * Subclasses share the scheduleNext and finished flags with this class and read them in their
 * finishService.
 */
package com.soldedor.offlinedownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.soldedor.base.ExoDownloadService;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;

public abstract class BaseForegroundService extends Service {

    /**
     * Bound to the looper of the thread that runs onCreate, which for a service is the main
     * thread.
     */
    Handler handler;
    /**
     * Runs checkConnection, which posts this same task again while the network stays up.
     */
    Runnable networkCheckTask;


    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Set at construction, so any showProgress call within 99 ms of the service being created is
     * dropped.
     */
    long lastNotifyTime = System.currentTimeMillis();
    /*
     FLAG that is set when service should schedule next action immediately
     */
    boolean scheduleNext = false;
    /*
        Result flag passed on when the last update is saved.
     */
    boolean finished = false;

    public BaseForegroundService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initHandler();
        // The "service" extra is how the receiver decides which service class to send the cancel
        // command to.
        Intent cancelIntent = new Intent(this, MyServiceCancelBroadcastReceiver.class);
        cancelIntent.setAction("cancel_download");
        cancelIntent.putExtra("service", getServiceName());
        // Extras are not part of PendingIntent matching, so FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent built with the same action, receiver and request code 0, and the
        // new one carries this service's name.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older versions skip creating one.
        String ns = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? createNotificationChannel(notificationManager) : "";

        notificationBuilder = new NotificationCompat.Builder(this, ns);
        // Id 2 is the same id that showProgress passes to notify, so each progress update replaces
        // this foreground notification instead of adding a new one.
        startForeground(2, notificationBuilder
                .setOngoing(true)
                .setChannelId(ns)
                .setContentText("")
                .setPriority(100)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setShortcutId("")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory("service")
                .setContentTitle(getNotificationText())
                .setOnlyAlertOnce(true)
                .addAction(R.drawable.ic_cancel, "Cancel", cancelPendingIntent)
                .build());
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager) {
        // A fixed id means every subclass shares one channel, and the channel's name comes from
        // whichever service creates it first, because recreating an existing channel does not
        // rename it.
        String channelId = "my_service_channelid_0011";
        String channelName = getServiceName();
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * Used as the channel name and as the "service" extra that MyServiceCancelBroadcastReceiver
     * matches against its case labels, so the returned value must match one of them exactly.
     */
    protected abstract String getServiceName();

    protected abstract String getNotificationText();

    /*
        Cancel intent button is tapped
     */
    class CancelEvent {

    }

    /**
     * Posted with no fields when checkConnection finds no network, just before
     * finishService(true).
     */
    class FailureEvent {

    }

    /**
     * Updates are throttled to one per 99 ms. A call at lastNotifyTime + 50 returns at once and is
     * not replayed later, so the last progress text may never be shown. The index parameter is not
     * read here.
     */
    public void showProgress(int index, String title, String message) {
        // Throttle notification updates
        if (System.currentTimeMillis() - lastNotifyTime < 99) return;

        notificationBuilder.setContentTitle(title);
        // A null or empty message keeps the content text from the previous update.
        if (!TextUtils.isEmpty(message))
            notificationBuilder.setContentText(message);
        notificationManager.notify(2, notificationBuilder.build());
        lastNotifyTime = System.currentTimeMillis();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a START_STICKY service. This only logs
        // the flags in decimal and binary form and keeps the service sticky.
        if (intent == null) {
            String msg = (intent == null ? "intent" : "action") + " was null, flags=" + flags
                    + " bits=" + Integer.toBinaryString(flags);
            DownloadLogger.log("QADownloadService NULL", msg);
            return Service.START_STICKY;
        }
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("cancel_download")) {
            DownloadLogger.log("QADownloadService cancel action", "DESTROY service via startService");
            // Cleared before finishService so that a cancelled run does not chain the next
            // download type.
            scheduleNext = false;
            Intent downloadStopIntent = new Intent(getApplicationContext(), ExoDownloadService.class);
            downloadStopIntent.setAction("com.google.android.exoplayer.downloadService.action.STOP_DOWNLOADS");
            // Sends ExoPlayer's stop-all-downloads action to ExoDownloadService as a foreground
            // start.
            androidx.core.content.ContextCompat.startForegroundService(getApplicationContext(), downloadStopIntent);
            finishService(false);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CancelEvent());
            // 124421 is not an Android start mode. Subclasses detect it and return
            // START_NOT_STICKY themselves.
            return 124421;
        }
        return START_STICKY;
    }

    /**
     * Posted on the event bus by subclasses, with the service name as title and a text such as
     * "(42%)" or "(3/10)" as message.
     */
    class ProgressMessage {
        private String title;
        private String message;

        ProgressMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    private void initHandler() {
        handler = new Handler();
        networkCheckTask = () -> checkConnection();
    }

    /**
     * Each call either ends the run as an error or posts itself again 10 000 ms later, so the
     * check repeats until the network drops.
     */
    private void checkConnection() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            FailureEvent message =
                    new FailureEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(message);
            finishService(true);
        } else {
            handler.postDelayed(networkCheckTask, 10000);
        }
    }

    /**
     * Implementations stop the service, and error is true when the run failed.
     */
    protected abstract void finishService(boolean error);
}
