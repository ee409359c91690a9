// Stands in for ExoPlayer 2.8's trackselection.TrackSelectionArray (the served 2.14 API differs).
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections.
 */
public class TrackSelectionArray {
}
