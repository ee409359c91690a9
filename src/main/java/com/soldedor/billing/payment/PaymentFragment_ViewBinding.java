/*
 * Connects PaymentFragment's annotated fields to the views in its inflated layout, and routes
 * year_picker button clicks to its year_picker method. The constructor does every lookup at once.
 * unbind later detaches the click listener and drops the fragment reference.
 */
package com.soldedor.billing.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class PaymentFragment_ViewBinding implements Unbinder {
    private PaymentFragment target;

    private View yearPickerView;

    public PaymentFragment_ViewBinding(PaymentFragment target, View view) {
        this.target = target;

        // Each required lookup fails with an error naming the field if the layout lacks that id.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View year_picker = Utils.findRequiredView(view, R.id.year_picker, "field 'year_picker' and method 'year_picker'");
        target.year_picker = Utils.castView(year_picker, R.id.year_picker, "field 'year_picker'", Button.class);
        // The button is kept here so that unbind can remove its listener later.
        yearPickerView= year_picker;
        // The debouncing listener ignores repeated clicks until the main thread re-enables it,
        // which keeps a quick double tap from firing year_picker twice.
        year_picker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.year_picker();
            }

        });
        target.reload = Utils.findRequiredViewAsType(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.err_msg = Utils.findRequiredViewAsType(view,R.id.err_msg,"field 'err_msg'", ErrorView.class);
        target.amount = Utils.findRequiredViewAsType(view,R.id.amount,"field 'amount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Release the bound fragment and the click listener
        if (target == null) {
            // A second call finds target already null and returns without touching the cleared
            // listener.
            return;
        }
        target = null;
        yearPickerView.setOnClickListener(null);
        yearPickerView = null;
    }

}
