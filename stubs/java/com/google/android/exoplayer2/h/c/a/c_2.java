// Stands in for ExoPlayer 2.8's source.dash.manifest.DashManifestParser (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.c.a;

public class c_2 {
}
