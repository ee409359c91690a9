// Stands in for OkHttp's RequestBody (scrambled as c.ab): a real okhttp3.RequestBody over the
// body that RequestBody.create builds.
package c;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ab extends RequestBody {
    private final RequestBody body;

    private ab(RequestBody body) {
        this.body = body;
    }

    public static ab create(v contentType, File file) {
        return new ab(RequestBody.create(contentType.mediaType, file));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
