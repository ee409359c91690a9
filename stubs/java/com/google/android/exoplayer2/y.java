// Stands in for ExoPlayer 2.8's Player (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.h.z;
import com.google.android.exoplayer2.j.g;

public interface y {

    /** Player.EventListener, 2.8 callbacks */
    interface b_2 {

        /** onTimelineChanged */
        default void a(ag timeline, Object manifest, int reason) {
        }

        /** onTracksChanged */
        default void a(z trackGroups, g trackSelections) {
        }

        /** onLoadingChanged */
        default void a(boolean isLoading) {
        }

        /** onPlayerStateChanged */
        default void a(boolean playWhenReady, int playbackState) {
        }

        /** onRepeatModeChanged */
        default void a_(int repeatMode) {
        }

        /** onShuffleModeEnabledChanged */
        default void b(boolean shuffleModeEnabled) {
        }

        /** onPlayerError */
        default void a(h_2 error) {
        }

        /** onPositionDiscontinuity */
        default void b(int reason) {
        }

        /** onPlaybackParametersChanged */
        default void a(w playbackParameters) {
        }

        /** onSeekProcessed */
        default void a() {
        }
    }
}
