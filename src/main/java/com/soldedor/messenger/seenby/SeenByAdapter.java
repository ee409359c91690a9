/*
 * Supplies a RecyclerView with one row per item of a shared list: an item whose type is "load"
 * becomes a spinner row, and every other item becomes a user row. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the item at
 * the same position. The list belongs to the caller, which changes it and sends the notify calls.
 */
package com.soldedor.messenger.seenby;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.messenger.options.UserItem;
import com.soldedor.messenger.options.UserViewHolder;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SeenByAdapter extends BaseListAdapter<UserItem> {
    Activity activity;
    /**
     * The two view-type codes: getItemViewType returns one of them and onCreateViewHolder branches
     * on it, so any other value would give back a null holder.
     */
    private final int rowViewType=0;
    private final int loadingViewType=1;
    public SeenByAdapter(Activity activity,List<UserItem> items)
    {
        // Keeps the caller's list object itself, so rows the activity adds or removes appear here
        // after its notify calls.
        this.items=items;
        this.activity=activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v1;
        if (viewType == rowViewType) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_student, parent, false);
            viewHolder = new UserViewHolder(v1);
        }else if (viewType == loadingViewType) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new ProgressViewHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == "load" ? loadingViewType : rowViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof UserViewHolder)
        {
            UserViewHolder studentItem=(UserViewHolder)holder;
            // Name, subject line and image all come from the item at the bound position, so a
            // recycled holder is fully overwritten.
            studentItem.setName(items.get(position).getName());
            studentItem.setSubject(items.get(position).getSubjectClass());
            studentItem.loadImage(items.get(position).getImage());
        }
        else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // The spinner row has no progress value, so it is set to spin without end.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }
}
