// Stands in for ExoPlayer 2.8's upstream.DefaultBandwidthMeter (the served 2.14 API differs).
package com.google.android.exoplayer2.upstream;

/**
 * Estimates no bitrate and declares none of the transfer callbacks.
 */
public class DefaultBandwidthMeter implements TransferListener<Object> {
}
