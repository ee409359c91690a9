// Stands in for ExoPlayer 2.8's source.smoothstreaming.manifest.SsManifestParser (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.e.a;

public class b_2 {
}
