/*
 * Binds ProfileActivity's view pager and tab layout by id after the base class binding has handled
 * its own views. The lookups throw if either view is missing or has another type. It sets no
 * listeners and defines no unbind step of its own.
 */
package com.soldedor.profile;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // The base binding runs first, so base views are in place before the subclass fields are
    // filled.
    super(target, source);

    this.target = target;

    target.profile_page = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'profile_page'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
  }
}
