// Stands in for ExoPlayer 2.8's SimpleExoPlayer. It decodes nothing: a prepared
// source is at once ready at position 0 and its clock runs while playWhenReady is set.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = new PlaybackParameters(1f, 1f);
    private long positionMs;
    private long playingSinceMs;

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** listeners hear of the new source on the next loop, as from ExoPlayer's thread */
    public void prepare(MediaSource mediaSource) {
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
        state = STATE_READY;
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(new Timeline(), null, 0);
                listener.onTracksChanged(new TrackGroupArray(), new TrackSelectionArray());
                listener.onLoadingChanged(false);
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        playingSinceMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters;
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(parameters);
        }
    }

    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    public void release() {
        stop();
        listeners.clear();
    }

    /**
     * Always 0, even for a concatenated source.
     */
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** unknown, as nothing is decoded */
    public long getDuration() {
        return -9223372036854775807L;
    }

    /**
     * Notifies no listener, whereas ExoPlayer reports a position discontinuity and the processed
     * seek.
     */
    public void seekToDefaultPosition() {
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
    }

    /**
     * Grows without end while playing, scaled by speed; at speed 2, three seconds after play
     * starts it reads positionMs + 6000, and no ended state ever comes.
     */
    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return positionMs + (long) ((SystemClock.elapsedRealtime() - playingSinceMs) * parameters.speed);
        }
        return positionMs;
    }

    public void stop() {
        positionMs = getCurrentPosition();
        state = STATE_IDLE;
    }
}
