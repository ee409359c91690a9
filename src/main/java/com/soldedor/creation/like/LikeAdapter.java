/*
 * RecyclerView adapter over a list of LikeItem objects, stored in the items field of
 * BaseListAdapter. getItemViewType returns the loading type for items whose localValue is "load"
 * in any case, and the row type for all other items. onCreateViewHolder inflates either the
 * loading layout or row_like for that type. onBindViewHolder checks the holder's class, fills a
 * like row from the item's getters, or makes a progress holder's bar indeterminate.
 */
package com.soldedor.creation.like;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class LikeAdapter extends BaseListAdapter<LikeItem> {

    /**
     * These constants serve as case labels in onCreateViewHolder, so they must stay compile-time
     * constants with distinct values.
     */
    private final int itemViewType = 0;
    private final int loadingViewType = 1;


    public LikeAdapter(List<LikeItem> follows) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // after a notify call.
        items = follows;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case loadingViewType:
                view = inflater.inflate(R.layout.layout_loading_item, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;

            // Any view type other than loadingViewType, including itemViewType, gets a like row.
            default:
                view = inflater.inflate(R.layout.row_like, parent, false);
                viewHolder = new LikeView(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        int wrappedViewTpe = itemViewType;
        try {
            // LikeItem.getLocalValue returns null when localValue was never set, so toLowerCase
            // throws and the catch below keeps the row type. For example, "LOAD" becomes "load"
            // and gives 1, while null gives 0.
            switch (items.get(position).getLocalValue().toLowerCase()) {
                case "load":
                    wrappedViewTpe = loadingViewType;
                    break;
            }
        } catch (NullPointerException e) {
            // an item without a local value is shown as a regular row
        }
        return wrappedViewTpe;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binds by the holder's class, not by the position's view type; the two agree because
        // onCreateViewHolder builds LikeView only for the row type.
        if (viewHolder instanceof LikeView) {
            LikeView holder = (LikeView) viewHolder;
            holder.setClass(items.get(position).getUserType());
            holder.setName(items.get(position).getUsername());
            holder.setSubname(items.get(position).getSchool());
            // The liked date and time is shown exactly as the server sent it.
            holder.setText(items.get(position).getLikedDateTime());
            holder.loadImage(items.get(position).getUserImage());
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

}
