/*
 * Binds the profile header's name, roll, photo and tab views by ID onto the activity's fields
 * after the base binding has run.
 */
package com.soldedor.teacherapp.studentprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class StudentProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentProfileActivity target;

  public StudentProfileActivity_ViewBinding(StudentProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field when the ID is absent or the view has
    // another type.
    target.sname = Utils.findRequiredViewAsType(source, R.id.sname, "field 'sname'", TextView.class);
    target.sclass = Utils.findRequiredViewAsType(source, R.id.sclass, "field 'sclass'", TextView.class);
    target.simage = Utils.findRequiredViewAsType(source, R.id.simage, "field 'simage'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
  }
}
