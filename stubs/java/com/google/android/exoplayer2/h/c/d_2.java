// Stands in for ExoPlayer 2.8's source.dash.DashMediaSource and its Factory (d_2.c_2) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.c;

import android.net.Uri;

import com.google.android.exoplayer2.h.b_2;
import com.google.android.exoplayer2.offline.h;

public class d_2 extends b_2 {

    /** DashMediaSource.Factory */
    public static class c_2 {

        public c_2(com.google.android.exoplayer2.h.c.h.a_2 chunkSourceFactory,
                com.google.android.exoplayer2.k.h.a_2 manifestDataSourceFactory) {
        }

        public c_2 a(h manifestParser) {
            return this;
        }

        public d_2 a(Uri uri) {
            return new d_2();
        }
    }
}
