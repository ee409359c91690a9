/*
 * Finds the months label, fee label and check box in the row view by id and class, and sets all
 * three to null on unbind.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

public class MonthListView_ViewBinding implements Unbinder {
  private MonthListView target;

  public MonthListView_ViewBinding(MonthListView target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has a different class.
    target.mMonths = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subscribe_months, "field 'mMonths'", TextView.class);
    target.mFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.months_fee, "field 'mFee'", TextView.class);
    target.check_box = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MonthListView target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to its row views.
    target.mMonths = null;
    target.mFee = null;
    target.check_box = null;
  }
}
