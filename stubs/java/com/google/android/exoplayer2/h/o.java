// Stands in for ExoPlayer 2.8's source.LoopingMediaSource (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h;

public class o extends b_2 {

    public o(q childSource) {
    }
}
