/*
 * Fills the row holder's seven view fields from the row view by id, and unbind clears them again.
 * The binding keeps its target only until unbind, so a second unbind call throws
 * IllegalStateException.
 */
package com.soldedor.eclass.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class EsubjectViewHolder_ViewBinding implements Unbinder {
  private EsubjectViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout or the view is not of the stated
   * type.
   */
  public EsubjectViewHolder_ViewBinding(EsubjectViewHolder target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
    target.mlive = Utils.findRequiredViewAsType(source, R.id.mlive, "field 'mlive'", TextView.class);
    target.tagline = Utils.findRequiredViewAsType(source, R.id.tagline, "field 'tagline'", TextView.class);
  }

  @Override
  public void unbind() {
    EsubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which marks this binding as spent.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mname = null;
    target.msubname = null;
    target.mimage = null;
    target.progress_bar = null;
    target.progress_txt = null;
    target.mlive = null;
    target.tagline = null;
  }
}
