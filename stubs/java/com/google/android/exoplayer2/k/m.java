// Stands in for ExoPlayer 2.8's upstream.DefaultBandwidthMeter (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.k;

public class m implements ab<Object> {
}
