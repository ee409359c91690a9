/*
 * Lists CostItem rows, choosing per item between a cost row and a loading row. getItemViewType
 * marks an item whose type is "load" as a loading row and every other item as a cost row;
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills cost rows with month
 * and amount or starts the indeterminate progress bar.
 */
package com.soldedor.eclass.activation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class CostAdapter extends BaseListAdapter<CostItem> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_COST = 0;
    private final int TYPE_LOADING = 1;

    public CostAdapter(List<CostItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;

        if (viewType == TYPE_COST) {
            inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_cost, parent, false);
            return new CostView(view);
        } else if (viewType == TYPE_LOADING) {
            inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means an item with a null type is shown as a cost row
        // instead of throwing; for example type "load" gives 1 and type null gives 0.
        return "load".equals(items.get(position).getType()) ? TYPE_LOADING : TYPE_COST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, so a holder of any other class is left unbound.
        if (holder instanceof CostView) {
            CostView view = (CostView) holder;
            view.setMonth(items.get(position).getMonth());
            view.setAmount(items.get(position).getAmount());
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
