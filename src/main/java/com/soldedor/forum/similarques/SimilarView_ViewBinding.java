/*
 * Assigns the five row views of a SimilarView to its fields, and unbind sets them back to null.
 * Each lookup is required, so a layout that lacks an id, or uses a different view type for it,
 * throws while the holder is built.
 */
package com.soldedor.forum.similarques;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SimilarView_ViewBinding implements Unbinder {
  private SimilarView target;

  public SimilarView_ViewBinding(SimilarView target, View source) {
    this.target = target;

    target.msg_image = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msg_image'", ImageView.class);
    target.mmsg = Utils.findRequiredViewAsType(source, R.id.mmsg, "field 'mmsg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.cntn = Utils.findRequiredViewAsType(source, R.id.cntn, "field 'cntn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SimilarView target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder.
    this.target = null;

    target.msg_image = null;
    target.mmsg = null;
    target.loading_spinner = null;
    target.check_box = null;
    target.cntn = null;
  }
}
