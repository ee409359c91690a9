// Stands in for ExoPlayer 2.8's offline.DownloaderConstructorHelper (scrambled name): the cache
// the downloads go to and the HTTP factory they are read with.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.k.a.a_2;
import com.google.android.exoplayer2.k.u;

public class f_2 {

    final a_2 cache;
    final u.b_2 upstreamFactory;

    public f_2(a_2 cache, u.b_2 upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }
}
