// Stands in for ExoPlayer 2.8's source.ConcatenatingMediaSource (the served 2.14 API differs).
package com.google.android.exoplayer2.source;

public class ConcatenatingMediaSource extends BaseMediaSource {

    /**
     * Ignores its sources.
     */
    public ConcatenatingMediaSource(MediaSource... mediaSources) {
    }
}
