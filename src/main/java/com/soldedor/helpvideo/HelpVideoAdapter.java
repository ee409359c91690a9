/*
 * Shows each help video as a row with its thumbnail and title, and opens the video player screen
 * when a row is tapped. The fragment passes in the list it owns, and the adapter keeps that same
 * list reference. Because of this, the fragment's clear-and-refill is visible here and only needs
 * a notifyDataSetChanged call to redraw. Every row uses one layout and one view holder type.
 */
package com.soldedor.helpvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.reference.list.ReferenceViewholder;
import com.soldedor.midasstudent.R;
import com.soldedor.videoplayer.MobileVideoPlayer;

import java.util.List;

public class HelpVideoAdapter
        extends BaseListAdapter<HelpVideoObject> {
    public final int typeItem = 0;
    public final int typeOther = 1;
    public Activity activity19 = null;

    HelpVideoAdapter(Activity act, List<HelpVideoObject> items) {
        this.items = items;
        this.activity19 = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_teacher_online, viewGroup, false);
        return new ReferenceViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        final ReferenceViewholder viewholder = (ReferenceViewholder) viewHolder;


        viewholder.loadThumbnail(items.get(position).getVidimage());
        viewholder.setName(items.get(position).getVidtitle());
        viewholder.setSubname(null);

        // The listener captures the position at bind time and reads the list entry at that index
        // only when tapped, so the list must still hold an item there.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                // Only the url extra differs between rows; every other extra is the same for each
                // help video.
                intent.setClass(activity19, MobileVideoPlayer.class);
                intent.putExtra("title", "");
                intent.putExtra("vtype", "media");
                intent.putExtra("id", "01");
                intent.putExtra("url", items.get(position).getVidlink());
                intent.putExtra("source", "media");
                intent.putExtra("type", "help");
                activity19.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, matching typeItem, so the single layout in
        // onCreateViewHolder serves all rows.
        return 0;
    }
}
