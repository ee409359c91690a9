/*
 * Fills the row holder's seven view fields from the row view by id, and clears them again on
 * unbind. Every lookup is required, so a row layout missing any of these ids fails at binding time
 * instead of later.
 */
package com.soldedor.download.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class DownloadViewHolder_ViewBinding implements Unbinder {
  private DownloadViewHolder target;

  public DownloadViewHolder_ViewBinding(DownloadViewHolder target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.list_btn = Utils.findRequiredViewAsType(source, R.id.list_btn, "field 'list_btn'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
  }

  /**
   * Clears the target first, so a second unbind throws instead of running again, then sets each
   * view field to null so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind() {
    DownloadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.container = null;
    target.progress_bar = null;
    target.progress_txt = null;
    target.lock_icon = null;
    target.list_btn = null;
    target.download_btn = null;
  }
}
