/*
 * A video player screen that hides the inherited toolbar at start-up and again on every playback
 * state change. It gives the toolbar a translucent white background and finishes the activity when
 * its close view is tapped.
 */
package com.soldedor.videoplayer;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.soldedor.midasstudent.R;

public class MobileVideoPlayer extends VideoPlayerActivity {

    @Override
    public void initViews() {
        super.initViews();
        setToolbarVisibility(View.GONE);
    }

    @Override
    public void styleToolbar() {
        super.styleToolbar();
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivityContext(), android.R.color.white));
        toolbar.setAlpha(0.7f);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Hides the toolbar for every state value, so whatever the parent class shows during
        // playback is hidden again.
        setToolbarVisibility(View.GONE);
    }

    /**
     * No id is given here; the generated binding attaches this handler to R.id.close_ic.
     */
    @OnClick()
    public void close() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video;
    }
}
