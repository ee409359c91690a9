/*
 * Fills the HomeworkActivity view fields after the base binding runs. Each view is looked up by id
 * in the source with ButterKnife's required lookup, which throws when the view is missing or has
 * another type.
 */
package com.soldedor.homework;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.Slider;

public class HomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeworkActivity target;

  public HomeworkActivity_ViewBinding(HomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // The layout must contain the dummy view even though the activity only shows it for one intent
    // value.
    target.dummy= Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
  }
}
