/*
 * Lists reference rows on the teacher row layout and opens the player on tap. onCreateViewHolder
 * always makes a ReferenceViewholder, and onBindViewHolder fills it from the item at that
 * position. It also sets a click listener that starts YoutubeActivity with the item's title and
 * link.
 */
package com.soldedor.eclass.reference.list;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.midasstudent.R;

import java.util.List;

/**
 * Reference links of a chapter. Shares the caller's list, so its in-place changes show after a
 * notify. A tap plays the link in YoutubeActivity.
 */
public class ReferenceAdapter extends BaseListAdapter<ReferenceItem> {

    public ReferenceAdapter(Activity activity, List<ReferenceItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_online, parent, false);
        return new ReferenceViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReferenceViewholder rows.
        ReferenceViewholder referenceHolder = (ReferenceViewholder) holder;
        final ReferenceItem item = items.get(position);
        referenceHolder.setName(item.getTitle());
        referenceHolder.setSubname(item.getDescription());
        referenceHolder.loadThumbnail(item.getThumbnail());
        // A new listener is set on every bind, so a recycled row opens the item it now shows,
        // captured through the final item.
        referenceHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, YoutubeActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("url", item.getLink());
            intent.putExtra("source", "youtube");
            activity.startActivity(intent);
        });
    }
}
