/*
 * Looks up each of the activity's views by id in the source view and assigns it to the matching
 * field, failing with the quoted description when a required view is missing. error_msg also gets
 * a click listener that calls loadData again, so tapping the error view retries loading the quiz.
 */
package com.soldedor.offlineeclass.fillintheblank;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class OfflineFillBlankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineFillBlankActivity activity;

  private View errorMsgView;

  public OfflineFillBlankActivity_ViewBinding(final OfflineFillBlankActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    activity.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
    View view;
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    activity.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it resets, so a quick
    // double tap does not load the quiz twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.loadData();
      }
    });
    activity.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    activity.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    activity.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }
}
