// Stands in for OkHttp's MediaType (scrambled as c.v), holding a real okhttp3.MediaType.
package c;

import okhttp3.MediaType;

public final class v {
    final MediaType mediaType;

    private v(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** parse */
    public static v a(String string) {
        return new v(MediaType.parse(string));
    }
}
