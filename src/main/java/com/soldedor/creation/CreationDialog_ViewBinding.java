/*
 * Binds CreationDialog's child_list, cancel and loading_spinner fields to the inflated layout. A
 * tap on cancel goes through a debounced listener and calls cancel(), which finishes the screen.
 * Each required lookup fails, naming the field, when the id is missing or the view has the wrong
 * type.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class CreationDialog_ViewBinding extends BaseActivity_ViewBinding {
    private CreationDialog target;

    private View cancelView;

    public CreationDialog_ViewBinding(final CreationDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.cancel();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }
}
