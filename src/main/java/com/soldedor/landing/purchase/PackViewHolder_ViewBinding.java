/*
 * Binds the pack TextView to a PackViewHolder's mname and clears it on unbind.
 */
package com.soldedor.landing.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class PackViewHolder_ViewBinding implements Unbinder {
  private PackViewHolder target;

  public PackViewHolder_ViewBinding(PackViewHolder target, View source) {
    this.target = target;

    // Throws with 'mname' in its message if the layout has no pack view.
    target.mname = Utils.findRequiredViewAsType(source, R.id.pack, "field 'mname'", TextView.class);
  }

  @Override
  public void unbind() {
    PackViewHolder target = this.target;
    // Because the target is nulled first, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
  }
}
