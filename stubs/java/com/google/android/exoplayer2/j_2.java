// Stands in for ExoPlayer 2.8's ExoPlayerFactory (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.j.c_2;

public class j_2 {

    /** newSimpleInstance */
    public static af a(Context context, c_2 trackSelector) {
        return new af();
    }
}
