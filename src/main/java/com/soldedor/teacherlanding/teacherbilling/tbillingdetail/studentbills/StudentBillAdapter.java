/*
 * Shows the bill list as rows: each row inflates the student-bills layout into an AccountView, and
 * binding copies the five strings of the entry at that position into it.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class StudentBillAdapter extends BaseListAdapter<StudentBill> {

    public StudentBillAdapter(List<StudentBill> data) {
        // Keeps the caller's list itself, not a copy, so entries the caller adds later are the
        // ones read when rows are bound.
        items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_student_bills, parent, false);
        return new AccountView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left as they are.
        if (holder instanceof AccountView) {

            AccountView aView = (AccountView) holder;

            // Odd positions get gray and even ones white, so position 0 is white, 1 gray and 2
            // white, and the rows alternate.
            aView.itemView.setBackgroundResource(((position % 2) != 0) ? R.color.gray : android.R.color.white);

            aView.setDate(items.get(position).getVoucherDate());
            aView.setRemarks(items.get(position).getReceiptType());
            aView.setCrAmount(items.get(position).getCreditAmount());
            aView.setDrAmount(items.get(position).getDebitAmount());
            aView.setBalance(items.get(position).getBalance());

        }
    }

}
