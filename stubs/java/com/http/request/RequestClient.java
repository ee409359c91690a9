// Stands in for com.http.request's RequestClient (the IME Pay code's HTTP client, not served): sends
// the request over OkHttp and answers the listener on the main thread.
package com.http.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request request;
    private final RequestListener listener;

    private RequestClient(Request request, RequestListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public static RequestClient createRequest(String url, Map<String, String> headers, String method, String body,
                                              RequestListener listener) {
        Headers allHeaders = Headers.of(headers);
        String type = allHeaders.get("Content-Type");
        RequestBody requestBody = body == null ? null
                : RequestBody.create(type == null ? null : MediaType.parse(type), body);
        return new RequestClient(new Request.Builder().url(url).headers(allHeaders).method(method, requestBody).build(),
                listener);
    }

    public static void execute(final RequestClient client) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(client.request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> client.listener.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    int code = r.code();
                    if (r.isSuccessful()) {
                        String text = r.body().string();
                        main.post(() -> client.listener.onResponse(new RequestResponse(text)));
                    } else {
                        main.post(() -> client.listener.onError(code));
                    }
                }
            }
        });
    }
}
