/*
 * Feeds calendar events to a RecyclerView, one row per event, and shows a loading row for any
 * entry whose E_id is "load". The list passed in is the caller's own, so the caller's changes
 * appear here once it calls a notify method.
 */
package com.soldedor.event;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.CalendarEventObject;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class CalendarEventAdapter extends BaseListAdapter<CalendarEventObject> {
     /**
      * Holds the last holder bound; it is reassigned on each bind.
      */
     CalanderEventViewHolder holder;
    private final int viewTypeItem=0, viewTypeLoading=1;
    public CalendarEventAdapter(ArrayList<CalendarEventObject> list) {
        this.items = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event, parent, false);
            return new CalanderEventViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            // Any other type gets no holder; getItemViewType only returns the two types above.
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An E_id of "load" marks a placeholder entry that shows a spinner instead of event text.
        return "load".equals(items.get(position).getE_id())?viewTypeLoading:viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int pos) {
        if (holder1 instanceof CalanderEventViewHolder) {
            holder = (CalanderEventViewHolder) holder1;
            holder.setDate(items.get(pos).getDate());
            holder.setDescription(items.get(pos).getDesc());
            holder.setTitle(items.get(pos).getTitle());
        }
        else if (holder1 instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder1).progressBar.setIndeterminate(true);
        }
    }
}
