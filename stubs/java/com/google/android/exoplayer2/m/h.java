// Stands in for ExoPlayer 2.8's video.VideoRendererEventListener (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.m;

import android.view.Surface;

import com.google.android.exoplayer2.c.d_2;
import com.google.android.exoplayer2.n;

public interface h {

    void a(d_2 counters);

    void a(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void a(int droppedFrames, long elapsedMs);

    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void a(Surface surface);

    void a(n format);

    void b(d_2 counters);
}
