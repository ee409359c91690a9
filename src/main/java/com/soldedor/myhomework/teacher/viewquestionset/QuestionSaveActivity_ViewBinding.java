/*
 * Fills QuestionSaveActivity's view fields from the inflated layout after the base binding runs.
 * It also wires two debounced clicks: the error view calls loadData to retry, and the assign
 * button calls assign_btn. Each lookup fails with an error naming the field or method when the
 * view is missing or of the wrong type.
 */
package com.soldedor.myhomework.teacher.viewquestionset;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class QuestionSaveActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QuestionSaveActivity target;

    private View errorMsgView;
    private View assignBtnView;

    public QuestionSaveActivity_ViewBinding(final QuestionSaveActivity target, View view) {
        super(target, view);
        this.target = target;

        target.question_view = Utils.findRequiredViewAsType(view, R.id.question_view, "field 'question_view'", WebView.class);
        // The error view is found once as a plain View and then cast. The field and the retry
        // listener therefore share the same view.
        View error_v = Utils.findRequiredView(view, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(error_v, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // Clickable views are kept here alongside the target, separately from the typed fields set
        // on it.
        errorMsgView = error_v;
        error_v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loadData();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(view, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        // The assign button is handled the same way: one lookup serves both the typed field and
        // its click listener.
        View assign_details = Utils.findRequiredView(view, R.id.assign_btn, "field 'assign_btn' and method 'assign_btn'");
        target.assign_btn = Utils.castView(assign_details, R.id.assign_btn, "field 'assign_btn'", Button.class);
        assignBtnView = assign_details;
        assign_details.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.assign_btn();
            }
        });
    }
}
