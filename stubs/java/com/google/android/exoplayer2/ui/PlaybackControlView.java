// Stands in for ExoPlayer 2.8's ui.PlaybackControlView (removed after 2.9); only its VisibilityListener is used.
package com.google.android.exoplayer2.ui;

/**
 * A plain class here, not the view with playback controls that ExoPlayer offers.
 */
public class PlaybackControlView {

    public interface VisibilityListener {

        void onVisibilityChange(int visibility);
    }
}
