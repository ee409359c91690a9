/*
 * Attaches click handling to two views in the selection layout, the true/false card and the
 * multiple-choice card, without storing either in a field of the activity. Each lookup fails if
 * its id is missing from the layout. Rapid repeat taps are debounced, so one tap opens one screen.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class QuestionTypeSelectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionTypeSelectionActivity target;

  private View viewTf;

  private View viewMcq;

  public QuestionTypeSelectionActivity_ViewBinding(QuestionTypeSelectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names only the method, since no field is bound. That text appears in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.cv_tf, "method 'openTFcreator'");
    viewTf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTFcreator();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_mcq, "method 'openMCQcreator'");
    viewMcq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMCQcreator();
      }
    });
  }
}
