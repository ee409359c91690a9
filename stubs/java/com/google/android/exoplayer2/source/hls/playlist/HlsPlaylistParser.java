// Stands in for ExoPlayer 2.8's source.hls.playlist.HlsPlaylistParser (the served 2.14 API differs).
package com.google.android.exoplayer2.source.hls.playlist;

/**
 * Parses nothing.
 */
public class HlsPlaylistParser {
}
