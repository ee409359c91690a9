// Stands in for ExoPlayer 2.8's source.smoothstreaming.SsMediaSource and its Factory (d_2.a_2) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.e;

import android.net.Uri;

import com.google.android.exoplayer2.h.b_2;
import com.google.android.exoplayer2.offline.h;

public class d_2 extends b_2 {

    /** SsMediaSource.Factory */
    public static class a_2 {

        public a_2(com.google.android.exoplayer2.h.e.a_2.a_3 chunkSourceFactory,
                com.google.android.exoplayer2.k.h.a_2 manifestDataSourceFactory) {
        }

        public a_2 a(h manifestParser) {
            return this;
        }

        public d_2 a(Uri uri) {
            return new d_2();
        }
    }
}
