/*
 * Binds OfflineMCQActivity's view fields from its inflated layout after the base binding has run.
 * A tap on the error view calls loadData, so the user can retry loading. Every lookup is required,
 * so a layout missing one of these ids fails at binding time instead of leaving a field null.
 */
package com.soldedor.offlineeclass.mcq;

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

public class OfflineMCQActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineMCQActivity target;

    private View viewErrorMsg;

    public OfflineMCQActivity_ViewBinding(OfflineMCQActivity target, View source) {
        super(target, source);

        this.target = target;

        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        View view;
        // The error view is kept in viewErrorMsg and gets a debouncing listener, which ignores
        // rapid repeat taps before calling loadData.
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        viewErrorMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadData();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }
}
