/*
 * Renders SeenListActivity's list with two row kinds: a student row for each seen entry and a
 * progress row for the "load" placeholder. getItemViewType picks the kind from the item name,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. The list itself
 * is shared with and changed by the activity.
 */
package com.soldedor.teacherapp.messenger.seenlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.studentteacher.fragment.StudentViewHolder;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SeenListAdapter extends BaseListAdapter<ListItemModel> {

    /**
     * TYPE_ITEM and TYPE_LOADING are the only values getItemViewType returns, so the null return
     * in onCreateViewHolder is not reached.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;
    Activity activity42;

    public SeenListAdapter(Activity activity, List<ListItemModel> items) {
        this.items = items;
        activity42 = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {

            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_row, parent, false);
            return new StudentViewHolder(v1);
        } else if (viewType == TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // An item whose name is the "load" literal renders as a spinner, and every other item
        // renders as a student row.
        if (items.get(position).getName() != "load") {
            return TYPE_ITEM;
        } else {
            return TYPE_LOADING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof StudentViewHolder) {

            StudentViewHolder studentViewHolder = (StudentViewHolder) holder;

            studentViewHolder.setName(items.get(position).getItemId());
            studentViewHolder.loadImage(items.get(position).getDate());
            studentViewHolder.setSubname(items.get(position).getTime());

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // The spinner has no progress value to report, so it runs indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ListItemModel removeItem(int position) {
        // This changes the shared list, so the activity's seenItems loses the same row.
        ListItemModel item = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return item;
    }

}
