/*
 * Runs the base activity binding, then finds the ViewPager by profile_viewpager and the TabLayout
 * by profile_tab and assigns them to SearchList. Each lookup throws if its view is absent or has
 * the wrong type.
 */
package com.soldedor.forum.searchlist;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SearchList_ViewBinding extends BaseActivity_ViewBinding {
  private SearchList target;

  public SearchList_ViewBinding(SearchList target, View view) {
    super(target, view);
    this.target = target;

    target.profile_page = Utils.findRequiredViewAsType(view, R.id.profile_viewpager, "field 'profile_page'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
  }
}
