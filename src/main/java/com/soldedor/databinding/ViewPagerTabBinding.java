/*
 * Declares typed fields for the tab strip and its pager, plus the visible variable; the generated
 * subclass implements its setter to toggle both views at once.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs over a pager. The visible variable shows or hides both.
 */
public abstract class ViewPagerTabBinding extends ViewDataBinding {

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Null until setVisible is called; the binding pass then treats null as false.
   */
  protected Boolean visible;

  protected ViewPagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setVisible(Boolean visible);
}
