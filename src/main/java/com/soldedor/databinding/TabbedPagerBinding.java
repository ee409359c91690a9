/*
 * Holds typed references to a tabbed screen: a TabLayout, a ViewPager, a choose-random button and
 * an included toolbar binding. It has no layout variables; the constructor stores the views and
 * registers the toolbar as a contained binding.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding extends ViewDataBinding {

  public final Button chooseRandomButton;

  public final TabLayout tabLayout;

  public final ToolbarBaseBinding toolbar;

  public final ViewPager viewPager;

  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button chooseRandomButton, TabLayout tabLayout, ToolbarBaseBinding toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseRandomButton = chooseRandomButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one so its rebinds run as part of this binding's passes.
    setContainedBinding(this.toolbar);
    this.viewPager = viewPager;
  }
}
