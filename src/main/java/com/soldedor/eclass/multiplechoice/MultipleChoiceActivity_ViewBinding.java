/*
 * Wires MultipleChoiceActivity's views on top of the base activity binding. It looks up the
 * container, slider, error view and spinner by required id and type. The error view is both stored
 * in a field and given a click listener that calls loadData, so tapping the error message retries
 * the unfiltered fetch.
 */
package com.soldedor.eclass.multiplechoice;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;

public class MultipleChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MultipleChoiceActivity target;

    /**
     * The error view is kept apart from the target's field because it is the view that carries the
     * click listener.
     */
    private View errorView;

    public MultipleChoiceActivity_ViewBinding(MultipleChoiceActivity target, View source) {
        super(target, source);
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        View view;
        // The lookup and its failure message name both uses of the view: the field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        errorView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadData();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }

}
