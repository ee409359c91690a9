/*
 * Connects an OfflineMCQ screen to its layout after the base activity binding has run. It assigns
 * the quiz slider, the error view and the loading spinner, and makes taps on the error view call
 * loadData again so that a failed load can be retried.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class OfflineMCQ_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineMCQ target;

  private View errorMsgView;

  public OfflineMCQ_ViewBinding(final OfflineMCQ target, View source) {
    super(target, source);

    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    View view;
    // The error view is first looked up as a plain View for the click listener, then cast for the
    // field; errorMsgView keeps that same reference.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
