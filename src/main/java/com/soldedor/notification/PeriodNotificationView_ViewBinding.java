/*
 * Links PeriodNotificationView's label and status icon to views found by id in the source view,
 * and nulls them on unbind.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class PeriodNotificationView_ViewBinding implements Unbinder {
  private PeriodNotificationView target;

  public PeriodNotificationView_ViewBinding(PeriodNotificationView target, View source) {
    this.target = target;

    // Both lookups throw when an id is missing or the view has another type.
    target.period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'period'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    PeriodNotificationView target = this.target;
    // unbind works once only: the target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period = null;
    target.img_status = null;
  }
}
