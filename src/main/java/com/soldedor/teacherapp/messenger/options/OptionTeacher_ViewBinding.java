/*
 * Binds OptionTeacher's annotated views from the inflated layout and routes clicks on the All
 * button to OptionTeacher.all_btn(). unbind nulls those fields and removes the listener. A second
 * call to unbind throws IllegalStateException.
 */
package com.soldedor.teacherapp.messenger.options;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class OptionTeacher_ViewBinding implements Unbinder {
    private OptionTeacher target;

    private View allBtnView;

    public OptionTeacher_ViewBinding(final OptionTeacher target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        // The All button is bound as a TextView here, matching the field type in OptionTeacher.
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", TextView.class);
        // The button view is kept so that unbind can detach its listener; the debouncing listener
        // drops rapid repeated taps.
        allBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_btn();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OptionTeacher target = this.target;
        // A null target means the bindings were already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.error_msg = null;
        target.all_btn = null;
        target.reload = null;

        allBtnView.setOnClickListener(null);
        allBtnView = null;
    }
}
