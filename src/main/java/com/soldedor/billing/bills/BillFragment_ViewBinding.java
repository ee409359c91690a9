/*
 * Binds the bill screen's five views to the fragment's fields and routes taps on the year button
 * to year_picker(). unbind clears all five fields and detaches that listener.
 */
package com.soldedor.billing.bills;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class BillFragment_ViewBinding implements Unbinder {
    private BillFragment target;

    /**
     * Kept so that unbind can remove the click listener, which holds a reference to the fragment.
     */
    private View yearPickerView;

    public BillFragment_ViewBinding(final BillFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Looked up once as a plain View because it serves both as the field and as the source of
        // clicks.
        yearPickerView = Utils.findRequiredView(source, R.id.year_picker, "field 'year_picker' and method 'year_picker'");
        target.year_picker = Utils.castView(yearPickerView, R.id.year_picker, "field 'year_picker'", Button.class);
        // Debouncing drops rapid repeat taps, so a double tap does not start the picker twice.
        yearPickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.year_picker();
            }
        });
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
        target.due_balance = Utils.findRequiredViewAsType(source, R.id.due_balance, "field 'due_balance'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a second unbind throws rather than touching the views again.
        this.target = null;

        target.recyclerView = null;
        target.year_picker = null;
        target.reload = null;
        target.err_msg = null;
        target.due_balance = null;

        yearPickerView.setOnClickListener(null);
        yearPickerView = null;
    }
}
