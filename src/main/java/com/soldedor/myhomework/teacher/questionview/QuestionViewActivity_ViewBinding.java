/*
 * Connects the layout's cancel view to QuestionViewActivity.cancel after the base binding's own
 * setup. A debouncing listener ignores quick repeat taps.
 */
package com.soldedor.myhomework.teacher.questionview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class QuestionViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuestionViewActivity activity;
    private View cancelView;

    public QuestionViewActivity_ViewBinding(final QuestionViewActivity activity, View bind) {
        super(activity, bind);
        this.activity = activity;
        // If the layout has no cancel view, this fails with an error naming method 'cancel'.
        cancelView = Utils.findRequiredView(bind, R.id.cancel, "method 'cancel'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                activity.cancel();
            }
        });
    }
}
