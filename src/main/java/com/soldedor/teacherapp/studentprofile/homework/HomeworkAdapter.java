/*
 * Feeds a RecyclerView from a list of HomeworkItem that the owner keeps and changes, showing each
 * entry as a subject-and-status row and an item whose type is "load" as a spinning progress row.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it.
 */
package com.soldedor.teacherapp.studentprofile.homework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class HomeworkAdapter extends BaseListAdapter<HomeworkItem> {
    /**
     * These two values must stay equal to the literals 0 and 1 that getItemViewType returns, or
     * onCreateViewHolder matches neither branch.
     */
    private final int itemType = 0;
    private final int loadingType = 1;

    @Override
    public HomeworkItem removeItem(int position) {
        return removeItem12(position);
    }

    public HomeworkAdapter(List<HomeworkItem> items) {
        super();
        // The list is stored by reference, so additions and removals the owner makes show up here
        // once the owner calls a notify method.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == itemType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.hw_status_row, parent, false);
            return new HomeworkViewHolder(v);
        } else if (viewType == loadingType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == "load" ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeworkViewHolder) {
            HomeworkViewHolder hholder = (HomeworkViewHolder) holder;
            // Rows alternate shades by position: 0, 2 and 4 get gray, 1, 3 and 5 get gray2.
            if (position % 2 == 0)
                hholder.container.setBackgroundColor(hholder.rowView.getContext().getResources().getColor(R.color.gray));
            else
                hholder.container.setBackgroundColor(hholder.rowView.getContext().getResources().getColor(R.color.gray2));

            hholder.setSubject((items.get(position).getSubject()));
            hholder.setStatus(items.get(position).getStatus());
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return items == null ? 0 : items.size();
    }

    public HomeworkItem removeItem12(int mainPosition) {
        // Removes from the shared list itself, so the owner's list loses the item too; the removed
        // item is returned.
        HomeworkItem menuItem = items.remove(mainPosition);
        notifyItemRemoved(mainPosition);
        notifyDataSetChanged();
        return menuItem;
    }

}
