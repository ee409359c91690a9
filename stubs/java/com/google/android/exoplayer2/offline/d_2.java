// Stands in for ExoPlayer 2.8's offline.DownloadManager, its Listener (d_2.a_2) and TaskState
// (d_2.c_2) (scrambled names): runs each action on a pool thread, downloading the URI over HTTP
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

public class d_2 {

    public static final int STATE_QUEUED = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_FAILED = 4;

    private final f_2 helper;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<a_2> listeners = new CopyOnWriteArrayList<>();
    private final List<c_2> tasks = new ArrayList<>();
    private int nextTaskId;

    public d_2(f_2 constructorHelper, int maxSimultaneousDownloads, int minRetryCount,
            File actionFile, DownloadAction.Deserializer... deserializers) {
        helper = constructorHelper;
        executor = Executors.newFixedThreadPool(maxSimultaneousDownloads);
    }

    /** addListener */
    public void a(a_2 listener) {
        listeners.add(listener);
    }

    /** removeListener */
    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    /** handleAction: queues the action, returns its task id */
    public int a(DownloadAction action) {
        c_2 task = new c_2(nextTaskId++, action, STATE_QUEUED);
        tasks.add(task);
        executor.execute(() -> run(task));
        return task.a;
    }

    /** getAllTaskStates */
    public c_2[] c() {
        return tasks.toArray(new c_2[0]);
    }

    /** isIdle */
    public boolean b() {
        return tasks.isEmpty();
    }

    private void run(c_2 task) {
        post(new c_2(task.a, task.b, STATE_STARTED), false);
        String key = task.b instanceof ProgressiveDownloadAction && ((ProgressiveDownloadAction) task.b).customCacheKey != null
                ? ((ProgressiveDownloadAction) task.b).customCacheKey : task.b.uri.toString();
        File file = helper.cache.getCachedFile(key);
        int state = STATE_COMPLETED;
        if (task.b.isRemoveAction) {
            file.delete();
        } else {
            File part = new File(file.getPath() + ".part");
            try (InputStream in = helper.upstreamFactory.createDataSource().openStream(task.b.uri);
                    OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                state = STATE_FAILED;
            }
            if (state == STATE_COMPLETED && !part.renameTo(file)) {
                state = STATE_FAILED;
            }
            part.delete();
        }
        post(new c_2(task.a, task.b, state), true);
    }

    private void post(c_2 state, boolean finished) {
        handler.post(() -> {
            if (finished) {
                for (int n = 0; n < tasks.size(); n++) {
                    if (tasks.get(n).a == state.a) {
                        tasks.remove(n);
                        break;
                    }
                }
            }
            for (a_2 listener : listeners) {
                listener.a(this, state);
            }
            if (finished && tasks.isEmpty()) {
                for (a_2 listener : listeners) {
                    listener.a(this);
                }
            }
        });
    }

    /** DownloadManager.Listener */
    public interface a_2 {

        /** onTaskStateChanged */
        default void a(d_2 downloadManager, c_2 taskState) {
        }

        /** onIdle */
        default void a(d_2 downloadManager) {
        }
    }

    /** DownloadManager.TaskState */
    public static final class c_2 {

        /** taskId */
        public final int a;
        /** action */
        public final DownloadAction b;
        /** state */
        public final int c;

        c_2(int taskId, DownloadAction action, int state) {
            a = taskId;
            b = action;
            c = state;
        }
    }
}
