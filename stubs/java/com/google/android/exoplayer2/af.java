// Stands in for ExoPlayer 2.8's SimpleExoPlayer (scrambled name). It decodes nothing: a prepared
// source is at once ready at position 0 and its clock runs while playWhenReady is set.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.h.q;
import com.google.android.exoplayer2.h.z;
import com.google.android.exoplayer2.j.g;

import java.util.concurrent.CopyOnWriteArrayList;

public class af implements y {

    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<y.b_2> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private w parameters = new w(1f, 1f);
    private long positionMs;
    private long playingSinceMs;

    /** addListener */
    public void a(y.b_2 listener) {
        listeners.add(listener);
    }

    /** prepare: listeners hear of the new source on the next loop, as from ExoPlayer's thread */
    public void a(q mediaSource) {
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
        state = STATE_READY;
        handler.post(() -> {
            for (y.b_2 listener : listeners) {
                listener.a(new ag(), null, 0);
                listener.a(new z(), new g());
                listener.a(false);
                listener.a(playWhenReady, state);
            }
        });
    }

    /** setPlayWhenReady */
    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = u();
        playingSinceMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        for (y.b_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }

    /** getPlayWhenReady */
    public boolean e() {
        return playWhenReady;
    }

    /** setPlaybackParameters */
    public void a(w parameters) {
        this.parameters = parameters;
        for (y.b_2 listener : listeners) {
            listener.a(parameters);
        }
    }

    /** getPlaybackParameters */
    public w h() {
        return parameters;
    }

    /** release */
    public void i() {
        y();
        listeners.clear();
    }

    /** getCurrentWindowIndex */
    public int j() {
        return 0;
    }

    /** getDuration: unknown, as nothing is decoded */
    public long n() {
        return -9223372036854775807L;
    }

    /** seekToDefaultPosition */
    public void q() {
        positionMs = 0;
        playingSinceMs = SystemClock.elapsedRealtime();
    }

    /** getCurrentPosition */
    public long u() {
        if (state == STATE_READY && playWhenReady) {
            return positionMs + (long) ((SystemClock.elapsedRealtime() - playingSinceMs) * parameters.b);
        }
        return positionMs;
    }

    /** stop */
    public void y() {
        positionMs = u();
        state = STATE_IDLE;
    }
}
