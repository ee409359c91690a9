/*
 * Finds the four row views by id and assigns them to the StaffAttView fields.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. rowView is not set
 * here.
 */
package com.soldedor.teacherlanding.staffatt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StaffAttView_ViewBinding implements Unbinder {
  private StaffAttView target;

  public StaffAttView_ViewBinding(StaffAttView target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'mname'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.in_time = Utils.findRequiredViewAsType(source, R.id.in_time, "field 'in_time'", Button.class);
    target.out_time = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'out_time'", Button.class);
  }

  @Override
  public void unbind() {
    StaffAttView target = this.target;
    // unbind nulls target first, so a second call finds null and throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
    target.img_user = null;
    target.in_time = null;
    target.out_time = null;
  }
}
