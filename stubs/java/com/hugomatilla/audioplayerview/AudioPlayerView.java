// Stands in for HugoMatilla AudioPlayerView (the library is not served): a TextView that plays
// and pauses the audio at its URL on each tap and shows which one a tap will do.
package com.hugomatilla.audioplayerview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;

public class AudioPlayerView extends TextView {

    private String url;
    private MediaPlayer player;
    private boolean prepared;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Play");
        setOnClickListener(v -> toggle());
    }

    public void withUrl(String url) {
        this.url = url;
    }

    private void toggle() {
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(url);
            } catch (IOException | RuntimeException e) {
                destroy();
                setText("Error");
                return;
            }
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
            });
            player.setOnCompletionListener(mp -> setText("Play"));
            player.prepareAsync();
            setText("Pause");
        } else if (prepared && player.isPlaying()) {
            player.pause();
            setText("Play");
        } else if (prepared) {
            player.start();
            setText("Pause");
        }
    }

    /** Stops and frees the player */
    public void destroy() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        setText("Play");
    }
}
