/*
 * Binds OptionParent's annotated fields to views under the fragment's root and sends all_btn
 * clicks to its all_btn method; unbind reverses this and may run only once. Each required lookup
 * throws if the id is missing or has the wrong view type.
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

public class OptionParent_ViewBinding implements Unbinder {
    private OptionParent target;

    /**
     * Kept so unbind can detach the click listener after the target's fields have been cleared.
     */
    private View allBtnView;

    public OptionParent_ViewBinding(final OptionParent target, View source) {
        this.target = target;

        View view;
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.title_of = Utils.findRequiredViewAsType(source, R.id.title_of, "field 'title_of'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'all_btn' and method 'all_btn'");
        target.all_btn = Utils.castView(view, R.id.all_btn, "field 'all_btn'", Button.class);
        allBtnView = view;
        // The debouncing listener ignores further clicks until the first has been handled, so one
        // tap opens one ChatActivity.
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
        OptionParent target = this.target;
        // The first call clears target to null, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any fragment code reading these fields gets null rather than a view.
        target.loading_spinner = null;
        target.error_msg = null;
        target.title_of = null;
        target.all_btn = null;
        target.searchList = null;
        target.reload = null;

        // Detaching the listener stops a late click from calling all_btn on the fragment after
        // unbinding.
        allBtnView.setOnClickListener(null);
        allBtnView = null;
    }
}
