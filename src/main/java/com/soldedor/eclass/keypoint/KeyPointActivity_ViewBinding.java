/*
 * Binds KeyPointActivity's slider, error view and spinner after the base binding has run, and
 * makes a click on the error view call loadData again. A missing view or a view of the wrong type
 * makes the constructor throw.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.slider.QuizSlider;

public class KeyPointActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KeyPointActivity target;

  /**
   * Keeps the error view that received the click listener.
   */
  private View viewErrorMsg;

  public KeyPointActivity_ViewBinding(KeyPointActivity target, View source) {
    // Runs the base class's binding first, on the same target and source.
    super(target, source);

    this.target = target;

    View view;
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", com.soldedor.util.customView.ErrorView.class);
    viewErrorMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
