/*
 * Shows one row per ClassEntity, with download controls whose icons, visibility and click handling
 * depend on the class state and on a displayMode string. A locked class shows only its
 * "downloading" label. An enabled class shows the sync icon and its last update date, and mode "T"
 * also shows a video download button. A class that is neither shows "Not Downloaded", unless mode
 * "LC" has a stored date for it. Clicks are passed to OnItemActionListener with the row position
 * and the clicked view, so the listener tells the buttons apart by the view it receives.
 */
package com.soldedor.offlinedownload;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.tables.ClassEntity;

import java.util.ArrayList;

public class ClassAdapter extends BaseListAdapter {

    /**
     * Holds the caller's list by reference, so a change to that list shows up here only after the
     * adapter is notified.
     */
    private ArrayList<ClassEntity> subjects;
    private Context context;
    private OnItemActionListener listener;
    /**
     * Compared case-sensitively with "T" and "QE" and case-insensitively with "LC". It must be
     * non-null, because equals is called on it.
     */
    private String displayMode;

    public ClassAdapter(Context context, ArrayList<ClassEntity> subjects, OnItemActionListener listener, String displayMode) {
        this.context = context;
        this.subjects = subjects;
        this.listener = listener;
        this.displayMode = displayMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
            .inflate(R.layout.item_subject_offline_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        final ClassEntity classEntity = subjects.get(position);

        ViewHolder viewHolder = (ViewHolder) baseHolder;
        viewHolder.tvSubName.setText(classEntity.getClassName());

        // Locked means a download is under way, so every control and date is hidden and only the
        // "downloading" label shows.
        if (classEntity.isLocked()) {

            viewHolder.tvDownloading.setVisibility(View.VISIBLE);
            viewHolder.imgDownload.setVisibility(View.GONE);
            viewHolder.imgDownloadVideos.setVisibility(View.GONE);
            viewHolder.lvlDownloadDate.setVisibility(View.GONE);
            viewHolder.tvDate.setVisibility(View.GONE);

        } else {

            if (classEntity.isEnabled()) {

                com.bumptech.glide.Glide.with(context)
                    .load(R.drawable.syncronization)
                    .into(viewHolder.imgDownload);

                // Outside "T" this branch leaves the video button's visibility as the layout or a
                // recycled row set it.
                if (displayMode.equals("T")) {
                    viewHolder.imgDownloadVideos.setVisibility(View.VISIBLE);
                    // An expanded class gets the sync variant of the video icon, and a collapsed
                    // one gets the plain download icon.
                    if (classEntity.isExpanded()) {
                        com.bumptech.glide.Glide.with(context)
                            .load(R.drawable.download_video_sync)
                            .into(viewHolder.imgDownloadVideos);
                    } else {
                        com.bumptech.glide.Glide.with(context)
                            .load(R.drawable.download_video).into(viewHolder.imgDownloadVideos);
                    }
                }
                viewHolder.imgDownload.setVisibility(View.VISIBLE);
                viewHolder.tvDownloading.setVisibility(View.GONE);
                viewHolder.lvlDownloadDate.setVisibility(View.VISIBLE);

                // The date text is looked up by class id and display mode, so each mode keeps its
                // own last update time.
                viewHolder.tvDate.setText(DownloadConfigStore
                    .getLastUpdatedText(context, classEntity.getEclassId(), displayMode));
                viewHolder.tvDate.setVisibility(View.VISIBLE);

            } else {

                // INVISIBLE keeps the label's space in the layout, so the "Not Downloaded" text
                // does not move sideways.
                viewHolder.lvlDownloadDate.setVisibility(View.INVISIBLE);
                viewHolder.tvDate.setText("Not Downloaded");
                viewHolder.tvDate.setVisibility(View.VISIBLE);
                // In "LC" mode a non-empty stored date replaces "Not Downloaded" even though the
                // class is not enabled.
                if (displayMode.equalsIgnoreCase("LC")) {
                    String s = DownloadConfigStore
                        .getLastUpdatedText(context, classEntity.getEclassId(), displayMode);
                    if (!TextUtils.isEmpty(s)) {
                        viewHolder.lvlDownloadDate.setVisibility(View.VISIBLE);
                        viewHolder.tvDate.setText(s);
                        viewHolder.tvDate.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imgSubject;

        @BindView(R.id.imgDownload)
        ImageView imgDownload;

        @BindView(R.id.imgDownloadVideos)
        ImageView imgDownloadVideos;

        @BindView(R.id.name)
        TextView tvSubName;

        @BindView(R.id.rcontainer)
        RelativeLayout rContainer;

        @BindView(R.id.tvDownloading)
        TextView tvDownloading;

        @BindView(R.id.lvlDownloadDate)
        TextView lvlDownloadDate;

        @BindView(R.id.tvDate)
        TextView tvDate;

        /**
         * As an inner class, the holder reads the adapter's displayMode, context and listener, and
         * the mode is applied once when the holder is created.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // In "QE" the download image becomes a forward arrow, and the whole row becomes a
            // clickable target with the theme's ripple background.
            if(displayMode.equals("QE")){

                imgDownload.setImageResource(R.drawable.ic_navigate_next_black_24dp);

                TypedValue outValue = new TypedValue();
                // With resolveRefs set to true, resourceId is the drawable resource of the theme's
                // selectable background.
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                rContainer.setBackgroundResource(outValue.resourceId);

                rContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // In "QE" both the row and the arrow report the same position, so the
                            // listener must check the view it is given to tell them apart.
                            listener.onItemAction(getLayoutPosition(), view, null);
                        }
                    }
                });

            }

            imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(getLayoutPosition(), v, null);
                    }
                }
            });

            imgDownloadVideos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video button taps are forwarded only in "T", the only mode in which
                    // onBindViewHolder makes the button visible.
                    if (displayMode.equals("T")) {
                        listener.onItemAction(getAdapterPosition(), v, null);
                    }
                }
            });
        }

    }
}
