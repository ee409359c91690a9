// Stands in for ExoPlayer 2.8's source.ConcatenatingMediaSource (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h;

public class h extends b_2 {

    public h(q... mediaSources) {
    }
}
