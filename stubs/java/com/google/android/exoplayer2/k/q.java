// Stands in for ExoPlayer 2.8's upstream.DefaultHttpDataSourceFactory (scrambled name): opens
// HTTP connections with the given user agent.
package com.google.android.exoplayer2.k;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class q implements u.b_2 {

    private final String userAgent;

    public q(String userAgent, ab<? super h> listener) {
        this.userAgent = userAgent;
    }

    @Override
    public u a() {
        return uri -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new IOException("Response code: " + code);
            }
            return connection.getInputStream();
        };
    }
}
