// Stands in for ExoPlayer 2.8's source.dash.DefaultDashChunkSource and its Factory (h.a_2) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.c;

public class h {

    /** DefaultDashChunkSource.Factory */
    public static class a_2 {

        public a_2(com.google.android.exoplayer2.k.h.a_2 dataSourceFactory) {
        }
    }
}
