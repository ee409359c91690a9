// Stands in for ExoPlayer 2.8's ExoPlaybackException (the served 2.14 API differs).
package com.google.android.exoplayer2;

/**
 * Carries no type or cause.
 */
public class ExoPlaybackException extends Exception {
}
