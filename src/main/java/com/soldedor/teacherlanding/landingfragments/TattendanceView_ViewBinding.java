/*
 * Finds the holder's three views by id in the row view and assigns them to its fields. unbind sets
 * those fields back to null. findRequiredViewAsType fails when an id is missing or the view has
 * another type. A second unbind throws IllegalStateException because the first one clears target.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TattendanceView_ViewBinding implements Unbinder {
  private TattendanceView target;

  public TattendanceView_ViewBinding(TattendanceView target, View source) {
    this.target = target;

    target.classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'classname'", TextView.class);
    target.pd = Utils.findRequiredViewAsType(source, R.id.pd_progress, "field 'pd'", ProgressBar.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'total'", TextView.class);
  }

  @Override
  public void unbind() {
    TattendanceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail at the null check.
    this.target = null;

    target.classname = null;
    target.pd = null;
    target.total = null;
  }
}
