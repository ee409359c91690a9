// Stands in for ExoPlayer 2.8's source.LoopingMediaSource (the served 2.14 API differs).
package com.google.android.exoplayer2.source;

public class LoopingMediaSource extends BaseMediaSource {

    /**
     * Ignores the child source.
     */
    public LoopingMediaSource(MediaSource childSource) {
    }
}
