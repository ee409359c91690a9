// Stands in for ExoPlayer 2.8's offline.DownloadManager, its Listener and TaskState (the served
// 2.14 API differs): runs each action on a pool thread, downloading the URI over HTTP
// into the cache file of its key (a remove action deletes that file), and tells the listeners
// of every state change on the main thread.
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    private final DownloaderConstructorHelper helper;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<TaskState> tasks = new ArrayList<>();
    private int nextTaskId;

    /**
     * The action file, retry count and deserializers are ignored, so nothing is saved across
     * restarts and a failed download is never retried, unlike ExoPlayer's manager.
     */
    public DownloadManager(DownloaderConstructorHelper constructorHelper, int maxSimultaneousDownloads, int minRetryCount,
            File actionFile, DownloadAction.Deserializer... deserializers) {
        helper = constructorHelper;
        executor = Executors.newFixedThreadPool(maxSimultaneousDownloads);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** queues the action, returns its task id */
    public int handleAction(DownloadAction action) {
        TaskState task = new TaskState(nextTaskId++, action, TaskState.STATE_QUEUED);
        tasks.add(task);
        executor.execute(() -> run(task));
        return task.taskId;
    }

    public TaskState[] getAllTaskStates() {
        return tasks.toArray(new TaskState[0]);
    }

    public boolean isIdle() {
        return tasks.isEmpty();
    }

    private void run(TaskState task) {
        post(new TaskState(task.taskId, task.action, TaskState.STATE_STARTED), false);
        String key = task.action instanceof ProgressiveDownloadAction && ((ProgressiveDownloadAction) task.action).customCacheKey != null
                ? ((ProgressiveDownloadAction) task.action).customCacheKey : task.action.uri.toString();
        File file = helper.cache.getCachedFile(key);
        int state = TaskState.STATE_COMPLETED;
        if (task.action.isRemoveAction) {
            file.delete();
        } else {
            File part = new File(file.getPath() + ".part");
            try (InputStream in = helper.upstreamFactory.createDataSource().openStream(task.action.uri);
                    OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                state = TaskState.STATE_FAILED;
            }
            // The whole stream goes to one file, written as a .part file and renamed only after a
            // full read, so a failed read leaves no cached file; ExoPlayer's cache stores spans
            // instead.
            if (state == TaskState.STATE_COMPLETED && !part.renameTo(file)) {
                state = TaskState.STATE_FAILED;
            }
            part.delete();
        }
        post(new TaskState(task.taskId, task.action, state), true);
    }

    private void post(TaskState state, boolean finished) {
        handler.post(() -> {
            if (finished) {
                for (int n = 0; n < tasks.size(); n++) {
                    if (tasks.get(n).taskId == state.taskId) {
                        tasks.remove(n);
                        break;
                    }
                }
            }
            for (Listener listener : listeners) {
                listener.onTaskStateChanged(this, state);
            }
            if (finished && tasks.isEmpty()) {
                for (Listener listener : listeners) {
                    listener.onIdle(this);
                }
            }
        });
    }

    public interface Listener {

        default void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState) {
        }

        default void onIdle(DownloadManager downloadManager) {
        }
    }

    public static final class TaskState {

        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        /**
         * There is no canceled state, which ExoPlayer numbers 3, and listeners never receive
         * STATE_QUEUED.
         */
        public static final int STATE_FAILED = 4;

        public final int taskId;
        public final DownloadAction action;
        public final int state;

        TaskState(int taskId, DownloadAction action, int state) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
        }
    }
}
