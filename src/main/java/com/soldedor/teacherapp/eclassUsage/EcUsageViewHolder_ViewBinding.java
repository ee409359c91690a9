/*
 * Assigns the class row holder's four text fields from the given view by id, and nulls them on
 * unbind so the holder keeps no view references afterwards. A view that is missing or is not a
 * TextView makes construction fail with the field name.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class EcUsageViewHolder_ViewBinding implements Unbinder {
  private EcUsageViewHolder target;

  @UiThread
  public EcUsageViewHolder_ViewBinding(EcUsageViewHolder target, View source) {
    this.target = target;

    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.active_use = Utils.findRequiredViewAsType(source, R.id.active_use, "field 'active_use'", TextView.class);
    target.eclass_use = Utils.findRequiredViewAsType(source, R.id.eclass_use, "field 'eclass_use'", TextView.class);
    target.total_use = Utils.findRequiredViewAsType(source, R.id.total_use, "field 'total_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcUsageViewHolder target = this.target;
    // Rejects a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.class_name = null;
    target.active_use = null;
    target.eclass_use = null;
    target.total_use = null;
  }
}
