/*
 * Renders a flat list of BillingRow items as either section headers or student bill tiles.
 * getItemViewType maps each row's code to a holder kind, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills it: a bill tile gets the name, a coloured amount and a
 * photo and opens StudentBillingActivity on tap. A header shows the status with the amount in
 * parentheses.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeader;
import com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills.StudentBillingActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailAdapter extends BaseListAdapter<BillingRow> {
    /**
     * Used for both binding and counting instead of the base class items. The activity refills
     * this same list before notifying.
     */
    List<BillingRow> items7 = new ArrayList<>();
    /**
     * These values must match the cases in TBillingDetailActivity's span lookup. There, 0 takes
     * one of three columns and 1 spans the full row.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_BILL = 0;

    public BillingDetailAdapter(List<BillingRow> items7, Activity context) {
        this.items7 = items7;
        this.activity = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == TYPE_BILL) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_tbillingdetail, viewGroup, false);
            return new TBillingDetailView(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_hwheader, viewGroup, false);
            return new HomeworkHeader(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Code "2" is a bill and "1" a header. Any other code also falls back to a bill tile.
        switch (items7.get(position).getViewType()) {
            case "2":
                return TYPE_BILL;
            case "1":
                return TYPE_HEADER;


        }
        return TYPE_BILL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TBillingDetailView) {
            TBillingDetailView v = (TBillingDetailView) viewHolder;
            BillingRow row = items7.get(position);
            v.setName(row.getName());
            v.setStatusColor(row.getStatus());
            // setStatus receives the amount, which the holder shows with a "Rs." prefix. The paid
            // flag only sets the colour.
            v.setStatus(row.getAmount());
            v.loadImage(row.getImageUrl());
            v.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries no extras.
                    Intent intent = new Intent(activity, StudentBillingActivity.class);
                    activity.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof HomeworkHeader) {
            HomeworkHeader h = (HomeworkHeader) viewHolder;
            // For example, status "Paid" with amount "Rs.500" shows "Paid (Rs.500)".
            h.setHeaderText(items7.get(position).getStatus() + " (" + items7.get(position).getAmount() + ")");

        }
    }



    @Override
    public int getItemCount() {
        return items7.size();
    }
}
