/*
 * Binds OfflineTrueFalseActivity's views. After the base binding runs, it fills the six view
 * fields by id from the source view and fails at once if any view is missing or has the wrong
 * type. A debounced listener makes a tap on the error view call loadData.
 */
package com.soldedor.offlineeclass.truefalse;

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

public class OfflineTrueFalseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineTrueFalseActivity target;

    private View errorMsgView;

    public OfflineTrueFalseActivity_ViewBinding(OfflineTrueFalseActivity target, View source) {
        // The base class binds its shared views first; this class then fills only the fields
        // declared in OfflineTrueFalseActivity.
        super(target, source);

        this.target = target;

        View view;
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // Keeps the clickable error view so that its listener stays reachable after the
        // constructor returns.
        errorMsgView = view;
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
