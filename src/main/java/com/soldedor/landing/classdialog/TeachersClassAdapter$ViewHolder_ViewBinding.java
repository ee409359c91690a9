/*
 * Assigns the row's button_child to an adapter holder and clears it again on unbind.
 */
package com.soldedor.landing.classdialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TeachersClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachersClassAdapter.ViewHolder target;

  public TeachersClassAdapter$ViewHolder_ViewBinding(TeachersClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.button_child = Utils.findRequiredViewAsType(source, R.id.button_child, "field 'button_child'", Button.class);
  }

  @Override
  public void unbind() {
    TeachersClassAdapter.ViewHolder target = this.target;
    // Nulling target first makes unbind one-shot: a second call throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_child = null;
  }
}
