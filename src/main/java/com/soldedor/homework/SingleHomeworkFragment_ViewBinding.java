/*
 * Binds and unbinds the SingleHomeworkFragment views with ButterKnife. The constructor requires
 * the slider, spinner, error view and dummy text to exist by id with the given types. unbind nulls
 * those fields and its own target so the fragment stops holding the views.
 */
package com.soldedor.homework;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.Slider;

public class SingleHomeworkFragment_ViewBinding implements Unbinder {
  private SingleHomeworkFragment target;

  public SingleHomeworkFragment_ViewBinding(SingleHomeworkFragment target, View source) {
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleHomeworkFragment target = this.target;
    // Calling unbind a second time throws, since the first call clears target. The local copy lets
    // the fields be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.loading_spinner = null;
    target.error_msg = null;
    target.dummy = null;
  }
}
