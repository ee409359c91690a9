// Stands in for ExoPlayer 2.8's source.hls.offline.HlsDownloadAction (only its DESERIALIZER is used) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.d.a;

import com.google.android.exoplayer2.offline.b_2;

public class a_2 {

    public static final b_2.a_2 g = new b_2.a_2("hls");
}
