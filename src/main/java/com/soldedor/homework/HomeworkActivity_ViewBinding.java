package com.soldedor.homework;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.Slider;

public class HomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeworkActivity target;

  public HomeworkActivity_ViewBinding(HomeworkActivity target, View source) {
    // The base binding runs first so the inherited fields are set before these four.
    super(target, source);

    this.target = target;

    target.slider = butterknife.a.b_2.a(source, R.id.slider, "field 'slider'", Slider.class);
    target.loading_spinner = butterknife.a.b_2.a(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.error_msg = butterknife.a.b_2.a(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.dummy= butterknife.a.b_2.a(source, R.id.dummy, "field 'dummy'", TextView.class);
  }
}
