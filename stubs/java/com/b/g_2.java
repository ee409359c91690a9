// Stands in for PRDownloader (com.downloader.PRDownloader, not served): downloads over OkHttp to
// dirPath/fileName (through a ".temp" file), callbacks on the main thread.
package com.b;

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

public class g_2 {
    private static OkHttpClient client;
    private static Handler mainHandler;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, Call> RUNNING = new ConcurrentHashMap<>();

    /** initialize */
    public static synchronized void a(Context context) {
        if (client == null) {
            client = new OkHttpClient();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** initialize with a config */
    public static void a(Context context, h config) {
        a(context);
    }

    /** download */
    public static DownloadRequestBuilder a(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** cancel: the request's cancel listener is called */
    public static void a(int downloadId) {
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

        /** build */
        public DownloadRequest a() {
            return request;
        }
    }

    public static class DownloadRequest {
        private final String url;
        private final File file;
        private f_2 onStart;
        private b_2 onCancel;
        private e_2 onProgress;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        /** setOnStartOrResumeListener */
        public DownloadRequest a(f_2 listener) {
            onStart = listener;
            return this;
        }

        /** setOnPauseListener: never called, downloads are not paused */
        public DownloadRequest a(d_2 listener) {
            return this;
        }

        /** setOnCancelListener */
        public DownloadRequest a(b_2 listener) {
            onCancel = listener;
            return this;
        }

        /** setOnProgressListener */
        public DownloadRequest a(e_2 listener) {
            onProgress = listener;
            return this;
        }

        /** start: returns the download id */
        public int a(c_2 listener) {
            if (client == null) {
                throw new IllegalStateException("g_2.a(Context) must be called first");
            }
            int id = NEXT_ID.incrementAndGet();
            Call call = client.newCall(new Request.Builder().url(url).build());
            RUNNING.put(id, call);
            new Thread(() -> run(id, call, listener), "PRDownloader-" + id).start();
            return id;
        }

        private void run(int id, Call call, c_2 listener) {
            File temp = new File(file.getPath() + ".temp");
            if (onStart != null) {
                mainHandler.post(onStart::a);
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> listener.a(new a_2(response.message(), response.code())));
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
                            j progress = new j(done, total);
                            mainHandler.post(() -> onProgress.a(progress));
                        }
                    }
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                mainHandler.post(listener::a);
            } catch (IOException e) {
                temp.delete();
                if (call.isCanceled()) {
                    if (onCancel != null) {
                        mainHandler.post(onCancel::a);
                    }
                } else {
                    mainHandler.post(() -> listener.a(new a_2(e.getMessage(), 0)));
                }
            } finally {
                RUNNING.remove(id);
            }
        }
    }
}
