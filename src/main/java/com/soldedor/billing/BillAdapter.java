/*
 * Adapter that shows Bill items in row_bill_view rows, with month, amount and a status label that
 * reads "Pay" for unpaid bills and "Paid" otherwise. It keeps the list it is given, so changes the
 * caller makes to that list appear after a notify call.
 */
package com.soldedor.billing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class BillAdapter extends BaseListAdapter<Bill> {

    public BillAdapter(Activity activity, ArrayList<Bill> bills) {
        this.activity = activity;
        // Keeps the caller's list itself, so clearing or adding to it outside changes what the
        // adapter shows.
        this.items = bills;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_bill_view, viewGroup, false);
        return new BillView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        final BillView billView = (BillView)recyclerViewHolder;
        final Bill bill = items.get(position);

        billView.setMonth(bill.getMonthName());
        billView.field_amount.setText(bill.getAmount());
        // Only a flag of exactly "N" counts as unpaid; any other value, such as "Y", shows "Paid".
        if (bill.getPaidFlag().equals("N")) {
            billView.setStatus("Pay");
            billView.serial.setAllCaps(true);
            billView.serial.setClickable(true);
            // Unpaid rows get the round block background with white text.
            billView.serial.setBackground(activity.getResources().getDrawable(R.drawable.block_round));
            billView.serial.setTextColor(activity.getResources().getColor(android.R.color.white));
        } else {
            billView.setStatus("Paid");
            billView.serial.setAllCaps(false);
        }

    }

    @Override
    public int getItemCount() {
        // Requires items to be non-null, unlike the base version that treats null as empty.
        return items.size();
    }

}
