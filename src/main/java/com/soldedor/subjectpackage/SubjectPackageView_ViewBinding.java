/*
 * Binds the package row's three TextViews and its AppCompatCheckBox by id and class, and sets all
 * four to null on unbind.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

public class SubjectPackageView_ViewBinding implements Unbinder {
  private SubjectPackageView target;

  public SubjectPackageView_ViewBinding(SubjectPackageView target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the row layout lacks the id or the view has a different
    // class.
    target.subject_list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'subject_list'", TextView.class);
    target.feature_list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feature_list, "field 'feature_list'", TextView.class);
    target.package_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.package_name, "field 'package_name'", TextView.class);
    // The check box must be an AppCompatCheckBox, matching the holder field's type.
    target.check_box = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    SubjectPackageView target = this.target;
    // unbind may run only once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to its row views.
    target.subject_list = null;
    target.feature_list = null;
    target.package_name = null;
    target.check_box = null;
  }
}
