// Stands in for ExoPlayer 2.8's source.smoothstreaming.manifest.SsManifestParser (the served 2.14 API differs).
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

/**
 * Parses nothing.
 */
public class SsManifestParser {
}
