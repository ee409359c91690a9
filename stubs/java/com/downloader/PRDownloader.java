// Stands in for PRDownloader (com.downloader.PRDownloader, not served): downloads over OkHttp to
// dirPath/fileName (through a ".temp" file), callbacks on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PRDownloader {
    private static OkHttpClient client;
    private static Handler mainHandler;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, Call> RUNNING = new ConcurrentHashMap<>();

    public static synchronized void initialize(Context context) {
        if (client == null) {
            client = new OkHttpClient();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The config is ignored, so the library's timeouts, user agent and resume database never
     * apply.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        initialize(context);
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** the request's cancel listener is called */
    public static void cancel(int downloadId) {
        Call call = RUNNING.get(downloadId);
        if (call != null) {
            call.cancel();
        }
    }

    public static class DownloadRequestBuilder {
        private final DownloadRequest request;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            request = new DownloadRequest(url, new File(dirPath, fileName));
        }

        public DownloadRequest build() {
            return request;
        }
    }

    public static class DownloadRequest {
        private final String url;
        private final File file;
        private OnStartOrResumeListener onStart;
        private OnCancelListener onCancel;
        private OnProgressListener onProgress;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStart = listener;
            return this;
        }

        /** never called, downloads are not paused */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            onCancel = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgress = listener;
            return this;
        }

        /** returns the download id */
        public int start(OnDownloadListener listener) {
            if (client == null) {
                throw new IllegalStateException("PRDownloader.initialize(Context) must be called first");
            }
            // Ids come from a counter, so every start gets a new one, whereas the library derives
            // the id from the URL, directory and file name, so repeating the same download gives
            // the same id.
            int id = NEXT_ID.incrementAndGet();
            Call call = client.newCall(new Request.Builder().url(url).build());
            RUNNING.put(id, call);
            new Thread(() -> run(id, call, listener), "PRDownloader-" + id).start();
            return id;
        }

        private void run(int id, Call call, OnDownloadListener listener) {
            File temp = new File(file.getPath() + ".temp");
            if (onStart != null) {
                mainHandler.post(onStart::onStartOrResume);
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> listener.onError(new Error(response.message(), response.code())));
                    return;
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (onProgress != null) {
                            Progress progress = new Progress(done, total);
                            mainHandler.post(() -> onProgress.onProgress(progress));
                        }
                    }
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                temp.delete();
                if (call.isCanceled()) {
                    if (onCancel != null) {
                        mainHandler.post(onCancel::onCancel);
                    }
                } else {
                    mainHandler.post(() -> listener.onError(new Error(e.getMessage(), 0)));
                }
            } finally {
                RUNNING.remove(id);
            }
        }
    }
}
