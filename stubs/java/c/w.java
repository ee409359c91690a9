// Stands in for OkHttp's MultipartBody (scrambled as c.w); its part factory c.w.b_2 hands out
// real okhttp3.MultipartBody.Part objects, the type Retrofit's @Part parameters take.
package c;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class w {
    private w() {
    }

    /** MultipartBody.Part */
    public static final class b_2 {
        private b_2() {
        }

        /** createFormData */
        public static MultipartBody.Part a(String name, String filename, RequestBody body) {
            return MultipartBody.Part.createFormData(name, filename, body);
        }
    }
}
