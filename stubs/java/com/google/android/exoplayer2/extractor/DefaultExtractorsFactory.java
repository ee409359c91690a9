// Stands in for ExoPlayer 2.8's extractor.DefaultExtractorsFactory (the served 2.14 API differs).
package com.google.android.exoplayer2.extractor;

/**
 * Creates no extractors.
 */
public class DefaultExtractorsFactory {
}
