// Stands in for ExoPlayer 2.8's source.dash.manifest.DashManifestParser (the served 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

/**
 * Parses nothing.
 */
public class DashManifestParser {
}
