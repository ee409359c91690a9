// Stands in for ExoPlayer 2.8's offline.DownloaderConstructorHelper (gone from the served 2.14): the cache
// the downloads go to and the HTTP factory they are read with.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

public class DownloaderConstructorHelper {

    final Cache cache;
    final HttpDataSource.Factory upstreamFactory;

    /**
     * Only holds the two and builds no data sources, unlike ExoPlayer's helper.
     */
    public DownloaderConstructorHelper(Cache cache, HttpDataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }
}
