/*
 * Sets the activity's slider field from the layout after the base binding has run, and throws if
 * that id is missing or is not a QuizSlider.
 */
package com.soldedor;

import android.view.View;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.slider.QuizSlider;

public class SliderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SliderActivity target;

  public SliderActivity_ViewBinding(SliderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
  }
}
