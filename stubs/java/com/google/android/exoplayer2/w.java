// Stands in for ExoPlayer 2.8's PlaybackParameters (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2;

public class w {

    /** speed */
    public final float b;
    /** pitch */
    public final float c;

    public w(float speed, float pitch) {
        b = speed;
        c = pitch;
    }
}
