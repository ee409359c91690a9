/*
 * Finds the pager, tab strip, refresh layout and error view in the inflated layout and stores them
 * in the activity's matching fields, after the base class binds its own views. Each lookup is
 * required, so a missing view or one of the wrong type fails at bind time.
 */
package com.soldedor.allinone;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class AllinOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllinOneActivity target;

  public AllinOneActivity_ViewBinding(AllinOneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
  }
}
