/*
 * Binds a list of Bill items into RecyclerView rows inflated from row_bill_view, each shown
 * through a BillView holder. The adapter reads straight from the list it is given, so the caller's
 * list and the adapter share the same items. The row count is that list's current size.
 */
package com.soldedor.billing.payment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.billing.Bill;
import com.soldedor.billing.BillView;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;

public class BillAdapter extends BaseListAdapter<Bill> {

    public BillAdapter(Activity activity, ArrayList<Bill> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bill_view,parent,false);
        return new BillView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BillView billView = (BillView) holder;
        billView.field_amount.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        billView.field_month.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        billView.serial.setTextColor(activity.getResources().getColor(android.R.color.holo_green_dark));

        // Rows alternate backgrounds by position: position 0 is gray, 1 is white, 2 is gray, and
        // so on.
        if(position%2 !=0)
        {
            billView.rootView.setBackgroundResource(android.R.color.white);
        }
        else
            billView.rootView.setBackgroundResource(R.color.gray);

        // The status column shows a one-based number followed by a dot, so position 0 reads "1.".
        billView.setStatus(String.valueOf(position + 1 + "."));
        billView.setMonth(items.get(position).getMonthName());

        billView.field_amount.setText(items.get(position).getAmount());

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

}
