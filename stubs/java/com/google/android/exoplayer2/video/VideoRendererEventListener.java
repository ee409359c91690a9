// Stands in for ExoPlayer 2.8's video.VideoRendererEventListener (the served 2.14 API differs).
package com.google.android.exoplayer2.video;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Has no nested EventDispatcher to hand these calls to a handler.
 */
public interface VideoRendererEventListener {

    void onVideoEnabled(DecoderCounters counters);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onDroppedFrames(int droppedFrames, long elapsedMs);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame(Surface surface);

    void onVideoInputFormatChanged(Format format);

    void onVideoDisabled(DecoderCounters counters);
}
