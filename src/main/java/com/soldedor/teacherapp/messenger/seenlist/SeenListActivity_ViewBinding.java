/*
 * Connects the layout's error_msg view to SeenListActivity.error_msg through a debounced click
 * listener, so a burst of taps starts one retry; binding fails if the layout has no such view.
 */
package com.soldedor.teacherapp.messenger.seenlist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SeenListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeenListActivity target;

  private View errorMsgView;

  public SeenListActivity_ViewBinding(final SeenListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the failure message when the view is missing.
    view = Utils.findRequiredView(source, R.id.error_msg, "method 'error_msg'");
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.error_msg();
      }
    });
  }
}
