// Stands in for Thin Download Manager's ThinDownloadManager (com.thin.downloadmanager, not served):
// downloads over OkHttp to each request's destination, status callbacks on the main thread, the
// real library's error codes.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each added request gets a fresh id, is kept in pending and is downloaded on the pool. A socket
 * timeout is the only failure that is retried, and only while the request's retry policy allows
 * it. finish removes the id, so a request gets at most one final callback. Cancelling relies on
 * that removal: once the id is gone, the write loop stops and deletes the partial file, and
 * cancelling the stored OkHttp call interrupts a read that is blocked.
 */
public class ThinDownloadManager {
    private static final int ERROR_HTTP_DATA_ERROR = 1004;
    private static final int ERROR_DOWNLOAD_CANCELLED = 1008;
    private static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1010;
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> pending = new ConcurrentHashMap<>();
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    public ThinDownloadManager() {
        this(Runtime.getRuntime().availableProcessors());
    }

    public ThinDownloadManager(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /** returns the download id */
    public int add(DownloadRequest request) {
        request.id = NEXT_ID.incrementAndGet();
        pending.put(request.id, request);
        executor.execute(() -> download(request));
        return request.id;
    }

    /** the listener gets a failure with ERROR_DOWNLOAD_CANCELLED; 1 if the id was pending */
    public int cancel(int downloadId) {
        DownloadRequest request = pending.get(downloadId);
        if (request == null) {
            return 0;
        }
        finish(request, ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
        Call call = calls.get(downloadId);
        if (call != null) {
            call.cancel();
        }
        return 1;
    }

    public void cancelAll() {
        for (Integer id : pending.keySet()) {
            cancel(id);
        }
    }

    public void release() {
        cancelAll();
        executor.shutdownNow();
    }

    private void download(DownloadRequest request) {
        File file = new File(request.destination.getPath());
        while (pending.containsKey(request.id)) {
            OkHttpClient client = CLIENT;
            if (request.retryPolicy != null) {
                int timeout = request.retryPolicy.getCurrentTimeout();
                client = CLIENT.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS).build();
            }
            Call call = client.newCall(new Request.Builder().url(request.uri.toString()).build());
            calls.put(request.id, call);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    finish(request, ERROR_UNHANDLED_HTTP_CODE,
                            "Unhandled HTTP response:" + response.code() + " message:" + response.message());
                    return;
                }
                write(request, response.body(), file);
                finish(request, 0, null);
                return;
            } catch (SocketTimeoutException e) {
                file.delete();
                try {
                    if (request.retryPolicy == null) {
                        throw new RetryError();
                    }
                    request.retryPolicy.retry();
                } catch (RetryError error) {
                    finish(request, ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES,
                            "Connection time out after maximum retires attempted");
                    return;
                }
            } catch (IOException e) {
                file.delete();
                finish(request, ERROR_HTTP_DATA_ERROR, "IOException when reading download response: " + e.getMessage());
                return;
            } finally {
                calls.remove(request.id);
            }
        }
    }

    private void write(DownloadRequest request, ResponseBody body, File file) throws IOException {
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1 && pending.containsKey(request.id)) {
                out.write(buffer, 0, read);
                done += read;
                int progress = total > 0 ? (int) (done * 100 / total) : -1;
                if (request.listener != null && (progress != lastProgress || progress < 0)) {
                    lastProgress = progress;
                    long downloaded = done;
                    mainHandler.post(() -> request.listener.onProgress(request, total, downloaded, progress));
                }
            }
        }
        if (!pending.containsKey(request.id)) {
            file.delete();
        }
    }

    /** Sends the one final callback of a request: complete when errorCode is 0, else failed. */
    private void finish(DownloadRequest request, int errorCode, String message) {
        if (pending.remove(request.id) == null || request.listener == null) {
            return;
        }
        if (errorCode == 0) {
            mainHandler.post(() -> request.listener.onDownloadComplete(request));
        } else {
            mainHandler.post(() -> request.listener.onDownloadFailed(request, errorCode, message));
        }
    }
}
