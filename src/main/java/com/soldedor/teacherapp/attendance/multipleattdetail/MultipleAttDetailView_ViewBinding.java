/*
 * Fills the grid cell holder's five view fields from the row layout and clears them again on
 * unbind. Every lookup is required, so a row layout without one of these ids fails as soon as the
 * holder is created.
 */
package com.soldedor.teacherapp.attendance.multipleattdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MultipleAttDetailView_ViewBinding implements Unbinder {
  private MultipleAttDetailView target;

  public MultipleAttDetailView_ViewBinding(MultipleAttDetailView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_sdt, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'name'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.tv_fraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tv_fraction'", TextView.class);
    target.pd = Utils.findRequiredViewAsType(source, R.id.pd, "field 'pd'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MultipleAttDetailView target = this.target;
    // Unbind may run only once: the target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.percent = null;
    target.tv_fraction = null;
    target.pd = null;
  }
}
