/*
 * Wires an OfflineQuestionAnswerActivity to its layout after the base activity binding has run. It
 * assigns the slider, error view, loading spinner, back image and title text, each of which must
 * exist with the expected type. A tap on the error view calls loadData, so an empty or failed load
 * can be retried, and the debouncing listener drops rapid repeat taps.
 */
package com.soldedor.offlineeclass.questionanswer;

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

public class OfflineQuestionAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineQuestionAnswerActivity target;

  private View errorMsgView;

  public OfflineQuestionAnswerActivity_ViewBinding(OfflineQuestionAnswerActivity target,
                                                   View view) {
    super(target, view);

    this.target = target;

    target.slider = Utils.findRequiredViewAsType(view, R.id.slider, "field 'slider'", QuizSlider.class);
    // The same View object serves as the click target and, once cast to ErrorView, as the
    // error_msg field.
    errorMsgView = Utils
            .findRequiredView(view, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(
            errorMsgView, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    errorMsgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(view, R.id.loading_spinner,
            "field 'loading_spinner'", ProgressBar.class);
    target.imgBack = Utils.findRequiredViewAsType(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }
}
