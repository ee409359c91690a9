// Stands in for ExoPlayer 2.8's source.hls.playlist.HlsPlaylistParser (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.d.b;

public class d_2 {
}
