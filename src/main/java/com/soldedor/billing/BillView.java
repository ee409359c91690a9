/*
 * View holder for one bill row, holding the month, amount and status text views bound by
 * ButterKnife. The status view, serial, is styled by the adapter.
 */
package com.soldedor.billing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BillView extends RecyclerView.ViewHolder {
    public View rootView;

    @BindView(com.soldedor.midasstudent.R.id.field_month)
    public TextView field_month;

    @BindView(com.soldedor.midasstudent.R.id.field_amount)
    public TextView field_amount;

    @BindView(com.soldedor.midasstudent.R.id.serial)
    public TextView serial;

    public BillView(View view) {
        super(view);
        // Binds the three @BindView fields from the row view before any setter uses them.
        ButterKnife.bind(this,view);
        rootView = view;
    }


    public void setMonth(String monthname){
        field_month.setText(monthname);
    }

    public void setStatus(String status){
        serial.setText(status);
    }
}
