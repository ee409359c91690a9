// Stands in for ExoPlayer 2.8's upstream.cache.Cache; getCachedFile is the stand-in's own (the
// real one keeps spans of each key).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/**
 * No span, key or space methods here.
 */
public interface Cache {

    /** the file that holds the content cached under the key */
    File getCachedFile(String key);
}
