// Stands in for ExoPlayer 2.8's ui.PlaybackControlView (removed after 2.9); only its VisibilityListener is used (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.ui;

public class PlaybackControlView {

    /** VisibilityListener */
    public interface c_2 {

        void a(int visibility);
    }
}
