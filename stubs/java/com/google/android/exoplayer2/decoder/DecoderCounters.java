// Stands in for ExoPlayer 2.8's decoder.DecoderCounters (the served 2.14 API differs).
package com.google.android.exoplayer2.decoder;

/**
 * Has no counter fields.
 */
public class DecoderCounters {
}
