// Stands in for ExoPlayer 2.8's ExoPlayerFactory (gone from the served 2.14).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        // The context and the track selector are both ignored.
        return new SimpleExoPlayer();
    }
}
