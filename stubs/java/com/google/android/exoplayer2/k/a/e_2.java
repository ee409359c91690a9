// Stands in for ExoPlayer 2.8's upstream.cache.CacheDataSourceFactory (scrambled name);
// playback is a stand-in, so nothing reads through it.
package com.google.android.exoplayer2.k.a;

import com.google.android.exoplayer2.k.h;

public class e_2 implements h.a_2 {

    public e_2(a_2 cache, h.a_2 upstreamFactory) {
    }

    /** cacheWriteDataSinkFactory and eventListener are taken as they come (the app passes null) */
    public e_2(a_2 cache, h.a_2 upstreamFactory, h.a_2 cacheReadDataSourceFactory,
            Object cacheWriteDataSinkFactory, int flags, Object eventListener) {
    }
}
