/*
 * Shows a list of VideoItem rows in a RecyclerView, drawing rows marked "load" as a spinning
 * progress row. Each video row binds title, description and thumbnail into a VideoViewHolder and
 * wires two actions. The download button asks for confirmation and then queues the link with
 * ExoDownloadService. A tap on the row logs a tracking event and opens a player chosen by the
 * item's source, and for self-hosted videos it packs later self-hosted items into comma-joined
 * intent extras.
 */
package com.soldedor.eclass.video.videolist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclass.video.VimeoActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.DialogListener;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseListAdapter<VideoItem> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int     viewTypeVideo = 0;
    private final int     viewTypeLoading = 1;

    public VideoListAdapter(List<VideoItem> items) {
        this.items = items;
    }


    /**
     * Inflates the video row layout for code 0 and the loading layout for code 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;

        if (viewType == viewTypeVideo) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_teacher_online, viewGroup, false);
            vh = new VideoViewHolder(v);

        } else if (viewType == viewTypeLoading) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose type is the "load" marker becomes a progress row; any other type,
        // including the default " ", is a video row.
        if (items.get(position).getType() == "load") return viewTypeLoading;
        else return viewTypeVideo;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof VideoViewHolder) {
            final VideoViewHolder holder = (VideoViewHolder) viewHolder;

            holder.setMname(items.get(position).getTitle());
            holder.setMsubname(items.get(position).getDescription());
            // The views count is passed in, but the holder only hides the date field.
            holder.hidePublishedDate(items.get(position).getViews());
            holder.loadImage(items.get(position).getThumb());
            // Nothing downloads until the dialog is confirmed; cancel does nothing.
            holder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConfirmDialog(v.getContext(), "Are you sure you want to download this video?", new DialogListener() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Builds a progressive download of the item's link, with false
                                // marking it as a download rather than a removal. It starts
                                // ExoDownloadService with the last argument true, as a foreground
                                // service. Any failure, such as an unparsable link, is only
                                // printed.
                                ProgressiveDownloadAction request = new ProgressiveDownloadAction(Uri.parse(items.get(position).getLink()), false, null, null);
                                DownloadService.startWithAction(v.getContext(), ExoDownloadService.class, request, true);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casting the context requires the list to be shown inside an Activity.
                    TrackingHelper.trackVideoEvent((Activity) holder.itemView.getContext(), "hhanswervideo", items.get(position).getSlidesContentId(), items.get(position).getTitle());
                    Intent intent = new Intent();
                    intent.putExtra("title", items.get(position).getTitle());
                    // Source is matched case-insensitively, so "YouTube" opens YoutubeActivity.
                    // Source must be non-null here, or the tap throws before any screen opens.
                    if (items.get(position).getSource().toLowerCase().equals("youtube"))
                        intent.setClass(holder.itemView.getContext(), YoutubeActivity.class);
                    else if(items.get(position).getSource().toLowerCase().equals("vimeo"))
                        intent.setClass(holder.itemView.getContext(), VimeoActivity.class);
                    else {
                        intent.setClass(holder.itemView.getContext(), VideoPlayerActivity.class);
                        intent.putExtra("type", "archive");
                        List<String> urls = new ArrayList<>();
                        List<String> types = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        // Self-hosted videos from this position onward form the player's playlist
                        for (int i = position; i < items.size(); i++) {
                            // Only "selfserver" items join the playlist. If positions 2 to 4 have
                            // sources selfserver, youtube and selfserver, tapping 2 sends the
                            // links of items 2 and 4. A tapped item with some other source is left
                            // out, and the list starts at the next self-hosted item.
                            if (items.get(i).getSource().toLowerCase().equals("selfserver")) {
                                urls.add(items.get(i).getLink());
                                types.add(items.get(i).getSourceType());
                                titles.add(items.get(i).getTitle());
                                ids.add(items.get(i).getSlidesContentId());
                            }
                        }
                        // The four lists are filled together, so entry k of url, vtype, title and
                        // id describes the same item; the joined title replaces the single title
                        // put earlier.
                        intent.putExtra("url", TextUtils.join(",", urls));
                        intent.putExtra("vtype", TextUtils.join(",", types));
                        intent.putExtra("title", TextUtils.join(",", titles));
                        intent.putExtra("id", TextUtils.join(",", ids));

                    }
                    intent.putExtra("source",items.get(position).getSource());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder)viewHolder).progressBar.setIndeterminate(true);
        }
    }

}
