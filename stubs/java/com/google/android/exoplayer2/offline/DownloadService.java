// Stands in for ExoPlayer 2.8's offline.DownloadService (the served 2.14 one has another API),
// with the 2.8 callbacks the app overrides: hands each action it is started with
// to the app's download manager, stays in the foreground while tasks run, stops when idle; it
// listens to the manager from onCreate to onDestroy, as 2.8's does.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.google.android.exoplayer2.scheduler.Scheduler;

public abstract class DownloadService extends Service {

    private static final String ACTION_ADD = "com.google.android.exoplayer.downloadService.action.ADD";
    private static final String KEY_URI = "uri";
    private static final String KEY_REMOVE = "remove";
    private static final String KEY_DATA = "data";
    private static final String KEY_CACHE_KEY = "custom_cache_key";
    private static final String KEY_FOREGROUND = "foreground";

    private final int foregroundNotificationId;
    private final String channelId;
    private final int channelName;
    private DownloadManager downloadManager;
    private DownloadManager.Listener downloadManagerListener;

    /**
     * The update interval is unused: the foreground notification is built once per start command
     * and never refreshed, whereas ExoPlayer's service rebuilds it at that interval while tasks
     * run.
     */
    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
            String channelId, int channelName) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public static void startWithAction(Context context, Class<? extends DownloadService> clazz, DownloadAction action,
            boolean foreground) {
        Intent intent = new Intent(context, clazz)
                .setAction(ACTION_ADD)
                .putExtra(KEY_URI, action.uri.toString())
                .putExtra(KEY_REMOVE, action.isRemoveAction)
                .putExtra(KEY_DATA, action.data)
                .putExtra(KEY_FOREGROUND, foreground);
        if (action instanceof ProgressiveDownloadAction) {
            intent.putExtra(KEY_CACHE_KEY, ((ProgressiveDownloadAction) action).customCacheKey);
        }
        if (foreground && Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    protected abstract DownloadManager getDownloadManager();

    /**
     * Never called here; ExoPlayer's service uses the scheduler to restart downloads once their
     * requirements are met again.
     */
    protected abstract Scheduler getScheduler();

    protected abstract Notification getForegroundNotification(DownloadManager.TaskState[] taskStates);

    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (channelId != null && Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, getString(channelName), NotificationManager.IMPORTANCE_LOW));
        }
        downloadManager = getDownloadManager();
        downloadManagerListener = new DownloadManager.Listener() {
            @Override
            public void onTaskStateChanged(DownloadManager manager, DownloadManager.TaskState taskState) {
                DownloadService.this.onTaskStateChanged(taskState);
            }

            @Override
            public void onIdle(DownloadManager manager) {
                stopSelf();
            }
        };
        downloadManager.addListener(downloadManagerListener);
    }

    @Override
    public void onDestroy() {
        downloadManager.removeListener(downloadManagerListener);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_ADD.equals(intent.getAction())) {
            if (intent.getBooleanExtra(KEY_FOREGROUND, false)) {
                startForeground(foregroundNotificationId, getForegroundNotification(downloadManager.getAllTaskStates()));
            }
            // Every action is rebuilt as a ProgressiveDownloadAction from its URI, flag, data and
            // cache key, whatever its type, instead of being deserialized by type.
            downloadManager.handleAction(new ProgressiveDownloadAction(Uri.parse(intent.getStringExtra(KEY_URI)),
                    intent.getBooleanExtra(KEY_REMOVE, false), intent.getByteArrayExtra(KEY_DATA),
                    intent.getStringExtra(KEY_CACHE_KEY)));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
