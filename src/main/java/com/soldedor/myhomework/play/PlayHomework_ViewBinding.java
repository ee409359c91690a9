/*
 * Connects PlayHomework's annotated fields to views in its layout. The error view and the loading
 * spinner are found by id and cast to their types, and clicks on the error view call loadData.
 */
package com.soldedor.myhomework.play;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class PlayHomework_ViewBinding extends BaseActivity_ViewBinding {
    private PlayHomework target;

    private View clickView;

    public PlayHomework_ViewBinding(PlayHomework target, View source) {
        super(target, source);
        this.target = target;

        // A required lookup throws when the layout has no view with this id, naming the field and
        // method in the message.
        View clickView = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
        target.error_msg = Utils.castView(clickView, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        this.clickView = clickView;
        // The debouncing listener suppresses a repeat tap that arrives before the first one has
        // been handled.
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loadData();
            }
        });

        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }
}
