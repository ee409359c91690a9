// Stands in for ExoPlayer 2.8's source.smoothstreaming.DefaultSsChunkSource and its Factory (a_2.a_3) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.e;

public class a_2 {

    /** DefaultSsChunkSource.Factory */
    public static class a_3 {

        public a_3(com.google.android.exoplayer2.k.h.a_2 dataSourceFactory) {
        }
    }
}
