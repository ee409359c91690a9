/*
 * Sets a SchoolViewHolder's searchName from its row view, and clears it again on unbind.
 */
package com.soldedor.auth.teachersignup.newsingup.school;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SchoolViewHolder_ViewBinding implements Unbinder {
  private SchoolViewHolder target;

  public SchoolViewHolder_ViewBinding(SchoolViewHolder target, View source) {
    this.target = target;

    target.searchName = Utils.findRequiredViewAsType(source, R.id.searchName, "field 'searchName'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchName = null;
  }
}
