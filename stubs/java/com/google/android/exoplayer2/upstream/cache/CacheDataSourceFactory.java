// Stands in for ExoPlayer 2.8's upstream.cache.CacheDataSourceFactory;
// playback is a stand-in, so nothing reads through it.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSourceFactory implements DataSource.Factory {

    /**
     * Both constructors keep nothing, so no cache or upstream is ever read.
     */
    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory) {
    }

    /** cacheWriteDataSinkFactory and eventListener are taken as they come (the app passes null) */
    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory, DataSource.Factory cacheReadDataSourceFactory,
            Object cacheWriteDataSinkFactory, int flags, Object eventListener) {
    }
}
