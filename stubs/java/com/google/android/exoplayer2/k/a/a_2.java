// Stands in for ExoPlayer 2.8's upstream.cache.Cache (scrambled name).
package com.google.android.exoplayer2.k.a;

import java.io.File;

public interface a_2 {

    /** the file that holds the content cached under the key */
    File a(String key);
}
