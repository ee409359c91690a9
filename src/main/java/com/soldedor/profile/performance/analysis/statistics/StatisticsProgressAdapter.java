/*
 * Adapts a list of progress entries to rows of row_stats_progress, one StatisticsProgressView per
 * entry. Binding writes the category text and hands the entry's progress and max to the holder,
 * which formats the percentage.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.ProgressEntry;

import java.util.List;

public class StatisticsProgressAdapter extends BaseListAdapter<ProgressEntry> {
    /**
     * The list is stored by reference in the inherited items field, so any change to it must be
     * followed by notifyDataSetChanged.
     */
    public StatisticsProgressAdapter(Activity activity,List<ProgressEntry> items){
        this.items=items;
        this.activity=activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stats_progress, parent, false);
        return new StatisticsProgressView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatisticsProgressView view = (StatisticsProgressView)holder;
        view.setCategory(items.get(position).getCategory());
        // A null progress or max throws NullPointerException here. max goes through intValue
        // first, so a max of 9.7 arrives as 9.0.
        view.bindProgress(items.get(position).getProgress().doubleValue(),items.get(position).getMax().intValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
