/*
 * Binds the views of the true/false page into the fragment's fields by id. The True and False
 * buttons get debounced click listeners that call selectTrue and selectFalse. unbind clears every
 * field and both listeners; a second call throws.
 */
package com.soldedor.offlineeclass.truefalse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OfflineTrueFalseFragment_ViewBinding implements Unbinder {
    private OfflineTrueFalseFragment target;

    /**
     * The button views are kept so that unbind can detach their listeners.
     */
    private View trueBtnView;

    private View falseBtnView;

    public OfflineTrueFalseFragment_ViewBinding(final OfflineTrueFalseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field given, if the id is missing from the inflated
        // layout.
        target.viewQuestionImage = Utils.findRequiredView(source, R.id.viewQuestionImage, "field 'viewQuestionImage'");
        target.imgQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imgQuestion'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.true_img = Utils.findRequiredViewAsType(source, R.id.true_img, "field 'true_img'", ImageView.class);
        target.false_img = Utils.findRequiredViewAsType(source, R.id.false_img, "field 'false_img'", ImageView.class);
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.true_btn, "field 'true_btn' and method 'selectTrue'");
        target.true_btn = Utils.castView(view, R.id.true_btn, "field 'true_btn'", TextView.class);
        trueBtnView = view;
        // The debouncing listener ignores a second click that comes in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTrue();
            }
        });
        view = Utils.findRequiredView(source, R.id.false_btn, "field 'false_btn' and method 'selectFalse'");
        target.false_btn = Utils.castView(view, R.id.false_btn, "field 'false_btn'", TextView.class);
        falseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFalse();
            }
        });
    }

    @Override
    public void unbind() {
        OfflineTrueFalseFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewQuestionImage = null;
        target.imgQuestion = null;
        target.tvQuestion = null;
        target.true_img = null;
        target.false_img = null;
        target.true_btn = null;
        target.false_btn = null;

        // Detaching the listeners stops the views from keeping the fragment reachable.
        trueBtnView.setOnClickListener(null);
        trueBtnView = null;
        falseBtnView.setOnClickListener(null);
        falseBtnView = null;
    }

}
