// Stands in for ExoPlayer 2.8's trackselection.AdaptiveTrackSelection and its Factory (the served 2.14 API differs).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory {

        /**
         * The bandwidth meter is ignored.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
