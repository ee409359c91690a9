/*
 * Finds the subject row's name, subtitle and image views by id with required, typed lookups.
 * unbind clears all three fields and drops the holder, and calling it a second time throws
 * IllegalStateException because the target is already null.
 */
package com.soldedor.myhomework.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MHWSubjectViewHolder_ViewBinding implements Unbinder {
  private MHWSubjectViewHolder target;

  public MHWSubjectViewHolder_ViewBinding(MHWSubjectViewHolder target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MHWSubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
    target.msubname = null;
    target.mimage = null;
  }
}
