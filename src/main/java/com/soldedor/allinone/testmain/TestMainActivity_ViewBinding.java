/*
 * Links TestMainActivity's four view fields to views found by id under the given root view, after
 * the base class binds its own. findRequiredViewAsType fails with an error naming the field when a
 * view is missing or has another type.
 */
package com.soldedor.allinone.testmain;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class TestMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Reference to the activity whose fields this binding filled.
   */
  private TestMainActivity target;

  public TestMainActivity_ViewBinding(TestMainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
  }
}
