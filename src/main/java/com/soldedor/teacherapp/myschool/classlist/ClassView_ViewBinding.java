/*
 * Binds the row's name view and clears it on unbind. A second unbind throws because the first call
 * clears the target reference.
 */
package com.soldedor.teacherapp.myschool.classlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ClassView_ViewBinding implements Unbinder {
  private ClassView target;

  public ClassView_ViewBinding(ClassView target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
  }
}
