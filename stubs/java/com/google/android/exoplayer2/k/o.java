// Stands in for ExoPlayer 2.8's upstream.DefaultDataSourceFactory (scrambled name); playback is
// a stand-in, so nothing reads through it.
package com.google.android.exoplayer2.k;

import android.content.Context;

public class o implements h.a_2 {

    public o(Context context, ab<? super h> listener, h.a_2 baseDataSourceFactory) {
    }

    public o(Context context, String userAgent, ab<? super h> listener) {
    }
}
