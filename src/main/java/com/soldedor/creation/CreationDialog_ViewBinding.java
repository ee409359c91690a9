package com.soldedor.creation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Binds CreationDialog's list, cancel icon and spinner. Tapping the cancel icon closes the screen
 * through cancel().
 */
public class CreationDialog_ViewBinding extends BaseActivity_ViewBinding {
    private CreationDialog target;

    private View cancelView;

    public CreationDialog_ViewBinding(final CreationDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.child_list = butterknife.a.b_2.a(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
        view = butterknife.a.b_2.a(source, R.id.cancel, "field 'cancel' and method 'cancel'");
        target.cancel = butterknife.a.b_2.b(view, R.id.cancel, "field 'cancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View p) {
                target.cancel();
            }
        });
        target.loading_spinner = butterknife.a.b_2.a(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }
}
