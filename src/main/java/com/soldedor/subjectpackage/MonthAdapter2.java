/*
 * Binds a list of MonthPackage items into checkbox rows and keeps at most one month package
 * selected at a time. The selection lives in each item's selected flag, not in the views, so
 * recycled rows redraw from the data. Each checkbox change clears every other selected item, sets
 * the tapped one and asks RecyclerView to rebind the changed rows. A tap anywhere on a row toggles
 * its checkbox.
 */
package com.soldedor.subjectpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class MonthAdapter2 extends BaseListAdapter<MonthPackage> {

    public MonthAdapter2(List<MonthPackage> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_months, parent, false);
        return new MonthListView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MonthListView view = (MonthListView) holder;

        view.setMonths(items.get(position).getTitle());
        view.setFee("Rs. "+items.get(position).getAmount());
        // Detach the old listener first: a recycled holder still carries the listener for its
        // previous position, and setChecked below would otherwise fire it and change the wrong
        // item.
        view.check_box.setOnCheckedChangeListener(null);
        view.check_box.setChecked(items.get(position).getSelected());
        view.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example of the single selection: if item 2 is selected and item 5 is checked,
                // item 2 is set false and rebound, then item 5 is set true and rebound; unchecking
                // item 5 leaves nothing selected.
                for (int i=0; i<items.size();i++)
                    if(items.get(i).getSelected()){
                        items.get(i).setSelected(false);
                        MonthAdapter2.this.notifyItemChanged(i);
                    }
                items.get(position).setSelected(isChecked);
                MonthAdapter2.this.notifyItemChanged(position);
            }
        });

        view.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.check_box.setChecked(!view.check_box.isChecked());
            }
        });

    }
}
