// Stands in for ExoPlayer 2.8's source.ExtractorMediaSource and its Factory (m.a_2) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h;

import android.net.Uri;

import com.google.android.exoplayer2.k.h;

public class m extends b_2 {

    /** ExtractorMediaSource.Factory */
    public static class a_2 {

        public a_2(h.a_2 dataSourceFactory) {
        }

        public m a(Uri uri) {
            return new m();
        }
    }
}
