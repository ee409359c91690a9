// Stands in for ExoPlayer 2.8's upstream.HttpDataSource and its Factory; openStream is the
// stand-in's own (the real one opens a DataSpec and reads through it).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lacks the real interface's read, close and request-property methods.
 */
public interface HttpDataSource extends DataSource {

    /** opens the resource and returns its body */
    InputStream openStream(Uri uri) throws IOException;

    interface Factory extends DataSource.Factory {

        HttpDataSource createDataSource();
    }
}
