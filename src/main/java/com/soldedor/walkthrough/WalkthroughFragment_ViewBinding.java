/*
 * Assigns the fragment's background layout and header text view from its inflated view and clears
 * both on unbind.
 */
package com.soldedor.walkthrough;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class WalkthroughFragment_ViewBinding implements Unbinder {
  private WalkthroughFragment target;

  public WalkthroughFragment_ViewBinding(WalkthroughFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the fragment's layout.
    target.wt_bg = Utils.findRequiredViewAsType(source, R.id.wt_bg, "field 'wt_bg'", LinearLayout.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
  }

  @Override
  public void unbind() {
    WalkthroughFragment target = this.target;
    // Unbinding twice throws because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wt_bg = null;
    target.tv_header = null;
  }
}
