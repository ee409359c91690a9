/*
 * Lists bills as numbered rows with alternating backgrounds, each showing the month name and
 * amount from a list shared with its owner.
 */
package com.soldedor.billing.bills;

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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bill_view, parent, false);
        return new BillView(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BillView holder1 = (BillView) holder;
        // Even positions get gray and odd ones white, so position 0 is gray and position 1 is
        // white.
        holder1.rootView.setBackgroundResource(position%2 != 0 ? android.R.color.white:R.color.gray);
        // Numbering is one-based: position 0 shows "1." and position 4 shows "5.".
        String status= String.valueOf(position + 1 + ".");
        holder1.setStatus(status);
        holder1.setMonth(items.get(position).getMonthName());
        holder1.field_amount.setText(items.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        // Reads the list passed in at each call, so it reflects the owner's adds and clears.
        return items.size();
    }
}
