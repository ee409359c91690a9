/*
 * Binds OptionStudent's annotated view fields from the inflated layout and routes clicks on the
 * All button to OptionStudent.all_btn(). unbind nulls those fields and removes the click listener.
 * A second call to unbind throws IllegalStateException, so each binding can be released only once.
 */
package com.soldedor.teacherapp.messenger.options;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OptionStudent_ViewBinding implements Unbinder {
    private OptionStudent target;

    private View allBtnView;

    public OptionStudent_ViewBinding(final OptionStudent target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the named type, so a layout without these views fails at binding time.
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", Button.class);
        // The button view is kept so that unbind can detach its listener.
        allBtnView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap starts the chat
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all_btn();
            }
        });
        target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OptionStudent target = this.target;
        // A null target means unbind has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading_spinner = null;
        target.error_msg = null;
        target.title_of = null;
        target.all_btn = null;
        target.searchList = null;
        target.reload = null;

        allBtnView.setOnClickListener(null);
        allBtnView = null;
    }
}
