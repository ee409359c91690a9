// Stands in for ExoPlayer 2.8's trackselection.AdaptiveTrackSelection and its Factory (a_2.a_3) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.j;

import com.google.android.exoplayer2.k.m;

public class a_2 {

    /** AdaptiveTrackSelection.Factory */
    public static class a_3 {

        public a_3(m bandwidthMeter) {
        }
    }
}
