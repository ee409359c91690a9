// Stands in for ExoPlayer 2.8's upstream.HttpDataSource and its Factory (u.b_2) (scrambled names).
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface u extends h {

    /** opens the resource and returns its body */
    InputStream a(Uri uri) throws IOException;

    /** HttpDataSource.Factory */
    interface b_2 extends h.a_2 {

        /** createDataSource */
        u a();
    }
}
