// Stands in for ExoPlayer 2.8's extractor.DefaultExtractorsFactory (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.e;

public class c_2 {
}
