/*
 * Fills each view field of a DownloadTViewHolder by looking up its id in the row view.
 * findRequiredViewAsType throws if an id is absent or the view has another type, so a layout
 * change that breaks a field fails at bind time instead of leaving a null field that fails later.
 */
package com.soldedor.download.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class DownloadTViewHolder_ViewBinding implements Unbinder {
  private DownloadTViewHolder target;

  public DownloadTViewHolder_ViewBinding(DownloadTViewHolder target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);

    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.play_btn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only drops the reference to the holder; the view fields filled above stay set.
    target = null;
  }

}
