/*
 * Binding for BillView that looks up the month, amount and status TextViews in the row and assigns
 * them to the holder's fields.
 */
package com.soldedor.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class BillView_ViewBinding implements Unbinder {
  private BillView target;

  public BillView_ViewBinding(BillView target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView, naming the field in the
    // message.
    target.field_month = Utils.findRequiredViewAsType(source, R.id.field_month, "field 'field_month'", TextView.class);
    target.field_amount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'field_amount'", TextView.class);
    target.serial = Utils.findRequiredViewAsType(source, R.id.serial, "field 'serial'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears only the held target; the holder's view fields keep their references.
    this.target = null;
  }
}
