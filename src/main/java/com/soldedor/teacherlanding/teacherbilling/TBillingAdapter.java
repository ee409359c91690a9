/*
 * Adapter that shows one BillingItem per grid cell using TBillingVIew holders. Binding parses the
 * item's string counts and amounts, fills the holder's text and progress bar, and stores formatted
 * amounts on the holder. A tap then opens TBillingDetailActivity with the class id, name, those
 * amounts and the month id given to the constructor.
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.teacherbilling.tbillingdetail.TBillingDetailActivity;
import com.soldedor.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class TBillingAdapter extends BaseRecyclerAdapter<BillingItem> {


    /**
     * The empty list is replaced in the constructor by the caller's list. Changes the fragment
     * makes to that list show up after notifyDataSetChanged.
     */
    List<BillingItem> items = new ArrayList<>();

    Activity activity;
    /**
     * Set once per adapter, so every row's tap sends the same "month_id".
     */
    String monthId;


    public TBillingAdapter(List<BillingItem> items, Activity activity,String monthId) {
        this.items = items;
        this.activity = activity;
        this.monthId=monthId;
    }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.row_tbilling, viewGroup, false);
        return new TBillingVIew(v);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // onCreateViewHolder only creates TBillingVIew, so this check always passes for holders
        // from this adapter.
        if (viewHolder instanceof TBillingVIew) {
            final   TBillingVIew holder = (TBillingVIew) viewHolder;
            final BillingItem item = items.get(i);
            holder.setClassName(item.getClassName());
            // Example: paid "12" and unpaid "8" give total 20, so the text reads "12/20" and the
            // bar fills 12 of 20. A null or non-integer string makes parseInt throw.
            final int total =
                    Integer.parseInt(item.getPaid()) + Integer.parseInt(item.getUnpaid());
            holder.setTotal(String.valueOf(total), item.getPaid());
            holder.setProgress(Float.parseFloat(item.getPaid()), total);
            holder.setDues(item.getReceivedAmount(), item.getBillAmount());
            holder.billAmount = Integer.parseInt(item.getBillAmount());
            holder.receivedAmount = Integer.parseInt(item.getReceivedAmount());
            // Example: bill 5000 and received 3200 give a due amount of 1800. All three are
            // formatted below for the detail screen.
            holder.dueAmount = holder.billAmount - holder.receivedAmount;
            holder.receivedAmountText = DateHelper.formatAmount((double) holder.receivedAmount);
            holder.billAmountText = DateHelper.formatAmount((double) holder.billAmount);
            holder.dueAmountText = DateHelper.formatAmount((double) holder.dueAmount);
            // The listener is replaced on every bind, so a recycled holder opens the item it
            // currently shows, not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(activity, TBillingDetailActivity.class);
                    intent.putExtra("classid", item.getClassId());
                    intent.putExtra("classname", item.getClassName());
                    // The holder's text fields are read when the tap happens. They hold the values
                    // from the latest bind.
                    intent.putExtra("unpaid_amount", holder.dueAmountText);
                    intent.putExtra("paid_amount", holder.receivedAmountText);
                    intent.putExtra("month_id", monthId);
                    activity.startActivity(intent);
                }
            });
        }

    }
    @Override public int getItemCount() {
        return items.size();
    }
}
