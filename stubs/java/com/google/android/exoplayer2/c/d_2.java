// Stands in for ExoPlayer 2.8's decoder.DecoderCounters (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.c;

public class d_2 {
}
