// Stands in for ExoPlayer 2.8's source.smoothstreaming.offline.SsDownloadAction (only its DESERIALIZER is used) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.h.e.b;

import com.google.android.exoplayer2.offline.b_2;

public class a_2 {

    public static final b_2.a_2 g = new b_2.a_2("ss");
}
