// Stands in for OkHttp's OkHttpClient (scrambled as c.x): a real okhttp3.OkHttpClient whose calls
// run on the client that the builder c.x.a_2 (OkHttpClient.Builder) built.
package c;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class x extends OkHttpClient {
    private final OkHttpClient client;

    x(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }

    @Override
    public int connectTimeoutMillis() {
        return client.connectTimeoutMillis();
    }

    @Override
    public int readTimeoutMillis() {
        return client.readTimeoutMillis();
    }

    @Override
    public int writeTimeoutMillis() {
        return client.writeTimeoutMillis();
    }

    @Override
    public List<Interceptor> interceptors() {
        return client.interceptors();
    }

    @Override
    public List<Interceptor> networkInterceptors() {
        return client.networkInterceptors();
    }

    /** OkHttpClient.Builder. */
    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** writeTimeout */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        /** addInterceptor */
        public a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /** addNetworkInterceptor */
        public a_2 b(Interceptor interceptor) {
            builder.addNetworkInterceptor(interceptor);
            return this;
        }

        /** build */
        public x a() {
            return new x(builder.build());
        }
    }
}
