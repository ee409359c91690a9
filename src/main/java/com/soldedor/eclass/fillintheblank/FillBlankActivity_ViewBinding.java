/*
 * Binds FillBlankActivity's container, slider, error view and spinner to its fields after the base
 * binding runs. A tap on the error view calls loadData() to retry the fetch.
 */
package com.soldedor.eclass.fillintheblank;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class FillBlankActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FillBlankActivity target;

    private View errorMsgView;

    public FillBlankActivity_ViewBinding(final FillBlankActivity target, View source) {
        super(target, source);
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);

        // The error view is both a field and a click target, so one required lookup feeds both. If
        // the layout lacks it, ButterKnife fails with a message naming the field and the method.
        View view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        this.errorMsgView = view;
        // The debouncing listener drops a repeated tap that arrives before the first is handled,
        // which helps keep a double tap from starting two fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadData();
            }
        });

        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }
}
