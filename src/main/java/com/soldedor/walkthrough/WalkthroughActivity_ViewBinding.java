/*
 * Assigns WalkthroughActivity's three annotated views from the layout and sets them back to null
 * on unbind.
 */
package com.soldedor.walkthrough;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.rd.PageIndicatorView;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  private WalkthroughActivity target;

  public WalkthroughActivity_ViewBinding(WalkthroughActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, naming the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_wt, "field 'viewPager'", ViewPager.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'skip'", TextView.class);
    target.pg_indicator = Utils.findRequiredViewAsType(source, R.id.pg_indicator, "field 'pg_indicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    WalkthroughActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.skip = null;
    target.pg_indicator = null;
  }
}
