/*
 * Connects ProgressActivity's tabLayout field to the R.id.profile_tab view after the base binding
 * runs. It throws if that view is missing or has another type.
 */
package com.soldedor.profile.performance;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ProgressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProgressActivity target;

  public ProgressActivity_ViewBinding(ProgressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
  }
}
