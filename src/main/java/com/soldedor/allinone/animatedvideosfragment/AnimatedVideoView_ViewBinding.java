/*
 * Finds each view of an AnimatedVideoView row by id, assigns it to the holder's fields and clears
 * them again on unbind. Every lookup is required, so a view that is missing or has the wrong type
 * fails at bind time, naming the field.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AnimatedVideoView_ViewBinding implements Unbinder {
  private AnimatedVideoView target;

  /**
   * Each field is looked up on its own, so the order of these assignments does not matter.
   */
  public AnimatedVideoView_ViewBinding(AnimatedVideoView target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.play_btn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimatedVideoView target = this.target;
    // A second unbind throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.container = null;
    target.progress_bar = null;
    target.progress_txt = null;
    target.lock_icon = null;
    target.play_btn = null;
    target.download_btn = null;
  }
}
