/*
 * Fills ExamSubjetListFragment's list, error text and refresh layout from the fragment's root
 * view. unbind nulls them again. Each lookup throws if the view is missing or has another class.
 * Once cleared, the binding cannot be used again.
 */
package com.soldedor.exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ExamSubjetListFragment_ViewBinding implements Unbinder {
    private ExamSubjetListFragment target;

    public ExamSubjetListFragment_ViewBinding(ExamSubjetListFragment target, View source) {
        this.target = target;

        // The RecyclerView that receives the subject adapter.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        // The SwipeRefreshLayout whose pull triggers a new fetch.
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamSubjetListFragment target = this.target;
        // Calling unbind twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
    }
}
