// Stands in for ExoPlayer 2.8's PlaybackParameters (the served 2.14 API differs).
package com.google.android.exoplayer2;

public class PlaybackParameters {

    public final float speed;
    public final float pitch;

    /**
     * No check that speed and pitch are positive, unlike ExoPlayer.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
