// Stands in for ExoPlayer 2.8's source.hls.HlsMediaSource and its Factory (j.a_2) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.d;

import android.net.Uri;

import com.google.android.exoplayer2.h.b_2;
import com.google.android.exoplayer2.offline.h;

public class j extends b_2 {

    /** HlsMediaSource.Factory */
    public static class a_2 {

        public a_2(com.google.android.exoplayer2.k.h.a_2 dataSourceFactory) {
        }

        public a_2 a(h playlistParser) {
            return this;
        }

        public j a(Uri uri) {
            return new j();
        }
    }
}
