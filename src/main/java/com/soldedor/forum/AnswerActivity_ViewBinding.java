/*
 * Butter Knife binding for AnswerActivity. After the base binding it assigns the spinner, the
 * question and answer WebViews, the scroll container and the error text, throwing if a view is
 * missing or of the wrong type. The error text is bound both as a field and as a click target that
 * reruns loadData.
 */
package com.soldedor.forum;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AnswerActivity target;

    private View errorMsgView;

    public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding, and the description names
        // both for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        errorMsgView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so one tap starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.loadData();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.questio_text = Utils.findRequiredViewAsType(source, R.id.questio_text, "field 'questio_text'", WebView.class);
        target.questioncontent = Utils.findRequiredViewAsType(source, R.id.questioncontent, "field 'questioncontent'", ScrollView.class);
        target.answer_text = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answer_text'", WebView.class);
    }
}
