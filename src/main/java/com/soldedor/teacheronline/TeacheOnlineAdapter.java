/*
 * Renders a list of online-teacher video entries in a RecyclerView, choosing a content row or a
 * loading row for each position. getItemViewType picks the view type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills content rows and attaches a click
 * handler that opens a player screen with the entry's data as intent extras. The list is held by
 * reference, so the owning screen changes it and calls notifyDataSetChanged itself.
 */
package com.soldedor.teacheronline;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclass.reference.list.ReferenceViewholder;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.List;

public class TeacheOnlineAdapter extends BaseListAdapter<TeacheOnlineItem> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    public TeacheOnlineAdapter(List<TeacheOnlineItem> items) {
        // Stores the caller's list itself in the inherited field, so rows the caller later adds or
        // clears appear after a notify call.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_online, parent, false);
            return new ReferenceViewholder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        // getItemViewType only yields viewTypeItem or viewTypeLoading, so this null return is not
        // reached through this adapter.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than the view type; loading rows only get an
        // indeterminate progress bar.
        if (holder instanceof ReferenceViewholder) {
            ReferenceViewholder referenceHolder = (ReferenceViewholder) holder;
            referenceHolder.setName(items.get(position).getHeading());
            referenceHolder.setSubname(items.get(position).getDescription());
            referenceHolder.setPublishedDate(items.get(position).getPostedDateTime());
            referenceHolder.loadThumbnail(items.get(position).getThumbnail());
            referenceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("title", items.get(position).getHeading());
                    // A link source equal to youtube, ignoring case, opens YoutubeActivity; any
                    // other source opens VideoPlayerActivity with extra vtype, id and a fixed type
                    // of teacheronline. Both paths then add url and source.
                    if (items.get(position).getLinkSource().toLowerCase().equals("youtube")) {
                        intent.setClass(referenceHolder.itemView.getContext(), YoutubeActivity.class);
                    } else {
                        intent.setClass(referenceHolder.itemView.getContext(), VideoPlayerActivity.class);
                        intent.putExtra("vtype", items.get(position).getSourceType());
                        intent.putExtra("id", items.get(position).getStudentQueryId());
                        intent.putExtra("type","teacheronline");
                    }
                    intent.putExtra("url", items.get(position).getLink());
                    intent.putExtra("source", items.get(position).getLinkSource());
                    referenceHolder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
