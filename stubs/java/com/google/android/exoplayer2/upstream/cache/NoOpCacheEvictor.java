// Stands in for ExoPlayer 2.8's upstream.cache.NoOpCacheEvictor (the served 2.14 API differs).
package com.google.android.exoplayer2.upstream.cache;

/**
 * Implements no CacheEvictor and gets no callbacks.
 */
public class NoOpCacheEvictor {
}
