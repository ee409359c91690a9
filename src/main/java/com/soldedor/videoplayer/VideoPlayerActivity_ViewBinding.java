/*
 * Binds the activity's views from the inflated layout: after the base class runs, it looks up the
 * progress bar and player view by id and assigns them to the target's fields, failing if either is
 * absent or of another type.
 */
package com.soldedor.videoplayer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class VideoPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.playerExo = Utils.findRequiredViewAsType(source, R.id.playerExo, "field 'playerExo'", PlayerView.class);
  }
}
