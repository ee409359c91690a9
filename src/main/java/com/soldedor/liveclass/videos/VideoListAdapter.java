/*
 * Lists video items as tiles, with a progress row for items whose type is "load", and opens a
 * player when a tile is tapped. getItemViewType picks the row type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. The click handler builds an Intent whose
 * target activity depends on the item's source. The items list is the one passed in, not a copy,
 * so the owner's changes show after a notify call.
 */
package com.soldedor.liveclass.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclass.video.VimeoActivity;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.List;

public class VideoListAdapter extends BaseListAdapter<VideoItem> {
    private final int TYPE_VIDEO = 0;
    private final int TYPE_LOADING = 1;

    public VideoListAdapter(Activity context, List<VideoItem> items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than these two constants returns null.
        if (viewType == TYPE_VIDEO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videoblock, parent, false);
            return new VideoHolder(v);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == "load" ? TYPE_LOADING : TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoHolder) {
            VideoHolder cholder = (VideoHolder) holder;
            cholder.setTitle(items.get(position).getTitle());
            cholder.loadImage(items.get(position).getThumb());
            items.get(position).getDuration();
            // The duration is never shown, because the times label is hidden on every bind.
            cholder.times.setVisibility(View.GONE);
            // The listener captures this bind's position and holder; a later rebind of the same
            // view replaces it.
            cholder.rootView.setOnClickListener(view -> onItemClick(position, cholder, view));
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    private void onItemClick(int position, VideoHolder cholder, View view) {
        TrackingHelper.trackVideoEvent(activity, "video", items.get(position).getSlidesContentId(), items.get(position).getTitle());
        Intent intent = new Intent();
        intent.putExtra("title", items.get(position).getTitle());
        // Sources are matched case-insensitively. For example, "YouTube" lowers to "youtube" and
        // opens YoutubeActivity, and "Vimeo" opens VimeoActivity. Any other value opens
        // VideoPlayerActivity with the extra vtype, id and type fields.
        if (items.get(position).getSource().toLowerCase().equals("youtube")) {
            intent.setClass(cholder.rootView.getContext(), YoutubeActivity.class);
        } else if (items.get(position).getSource().toLowerCase().equals("vimeo")) {
            intent.setClass(cholder.rootView.getContext(), VimeoActivity.class);
        } else {
            intent.setClass(cholder.rootView.getContext(), VideoPlayerActivity.class);
            intent.putExtra("vtype", items.get(position).getSourceType());
            intent.putExtra("id", items.get(position).getSlidesContentId());
            intent.putExtra("type", "archive");
        }
        // url and source are added on every branch, after the target class has been chosen.
        intent.putExtra("url", items.get(position).getLink());
        intent.putExtra("source", items.get(position).getSource());
        cholder.rootView.getContext().startActivity(intent);
    }
}
