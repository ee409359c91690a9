// Stands in for ExoPlayer 2.8's source.BaseMediaSource (the served 2.14 API differs).
package com.google.android.exoplayer2.source;

/**
 * Implements nothing.
 */
public abstract class BaseMediaSource implements MediaSource {
}
