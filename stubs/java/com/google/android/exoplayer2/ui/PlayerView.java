// Stands in for ExoPlayer's ui.PlayerView (exoplayer-ui is not in the build): holds the player
// and shows a TextureView where the video would be drawn.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private final TextureView surfaceView;
    private Player player;
    private boolean useController;
    private PlaybackControlView.VisibilityListener visibilityListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new TextureView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the player; unlike ExoPlayer, nothing routes the player's video to the surface.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Stored only; no controller is built or shown, and the visibility listener is never called.
     */
    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }
}
