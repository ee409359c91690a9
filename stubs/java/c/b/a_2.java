// Stands in for OkHttp's HttpLoggingInterceptor (scrambled as c.b.a_2), handing on to the real
// okhttp3.logging.HttpLoggingInterceptor (which is final).
package c.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 implements Interceptor {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    /** setLevel */
    public a_2 a(a_3 level) {
        interceptor.setLevel(level.level);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    /** HttpLoggingInterceptor.Level */
    public enum a_3 {
        BODY(HttpLoggingInterceptor.Level.BODY);

        final HttpLoggingInterceptor.Level level;

        a_3(HttpLoggingInterceptor.Level level) {
            this.level = level;
        }
    }
}
