/*
 * Shows a topic's downloadable files as a checkable list, with each file's type worked out from
 * its file name. The adapter keeps two lists. `items` is the list it was handed and holds the rows
 * on screen, and `allItems` is a snapshot of the full set taken at construction that the show*
 * filters read from. The checked flag lives on each TopicFile object, which both lists share, so
 * ticks survive switching filters. Each filter rebuilds `items` in place through setItems.
 */
package com.soldedor.allinone.animatedvideosfragment.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.download.topic.data.TopicFile;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class AnimatedVideoAdapter extends RecyclerView.Adapter<AnimatedVideoAdapter.AnimatedVideoViewHolder> {

    private Context context;
    /**
     * Same list object the caller passed in, so clearing and refilling it here also changes the
     * caller's list.
     */
    private List<TopicFile> items;
    /**
     * Copied once in the constructor and never changed afterwards, so showAll can always restore
     * every file, whatever filter is active.
     */
    private List<TopicFile> allItems = new ArrayList<>();

    public AnimatedVideoAdapter(Context context, List<TopicFile> list) {
        this.context = context;
        this.items = list;
        this.allItems.addAll(list);
    }

    @Override
    public AnimatedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_animated_video_or_game, parent, false);
        return new AnimatedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnimatedVideoViewHolder holder, int position) {
        TopicFile topicFile = items.get(position);
        String type = getType(topicFile.getFileName());
        // For example, a display name of "Counting" with a game file gives "Counting(Game)". A
        // null display name shows only the type word.
        String name = topicFile.getDisplayName() != null ? topicFile.getDisplayName() + "(" + type + ")" : type;
        holder.caption.setText(name);

        holder.rootLayout.setOnClickListener(v -> toggleSelection(topicFile, v));
        holder.checkBox.setChecked(topicFile.isChecked());

        // A file with no thumbnail gets a built-in icon chosen by type. A thumbnail that fails to
        // load in Glide falls back to the same icon through error().
        if (topicFile.getThumbnail() == null) {
            if (getType(topicFile.getFileName()).equals("Game")) {
                holder.thumbnail.setImageResource(R.drawable.ic_animated_game);
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_animated_video);
            }
        } else {
            Glide.with(context)
                    .load(topicFile.getThumbnail())
                    .error(getType(topicFile.getFileName()).equals("Game") ? R.drawable.ic_animated_game : R.drawable.ic_animated_video)
                    .into(holder.thumbnail);
        }

    }

    private void toggleSelection(TopicFile topicFile, View v) {
        topicFile.setChecked(!topicFile.isChecked());
        // Refreshes every row rather than one position, which also redraws the tapped row's
        // checkbox.
        notifyDataSetChanged();
    }

    /**
     * Takes the text before the first dot and looks at its last character. For example,
     * "lesson3P.mp4" gives "lesson3P", whose last character "P" makes it a Game, and "lesson3.mp4"
     * gives "3", a Video. The base name must be non-empty, because substring(length - 1) on an
     * empty string throws.
     */
    public String getType(String fileName) {

        // A base name ending in "P" marks a practice game; everything else is a video.
        String baseName = fileName.split("\\.")[0];
        String lastChar = baseName.substring(baseName.length() - 1);

        // lastChar is always a single character, so only the "P" comparison can match.
        if (lastChar.equals("P") || lastChar.equals("Practice")) {
            return "Game";
        } else {
            return "Video";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AnimatedVideoViewHolder extends RecyclerView.ViewHolder {

        private View rootLayout;
        private CheckBox checkBox;
        private ImageView thumbnail;
        private TextView caption;

        public AnimatedVideoViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootLayout);
            checkBox = itemView.findViewById(R.id.checkBox);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            caption = itemView.findViewById(R.id.tvCaption);
        }
    }

    /**
     * Marks every visible row as checked. Only the current `items` are touched, not entries hidden
     * by a filter.
     */
    public void selectAll() {
        // The files are gathered into a temporary list first because `items` is cleared before it
        // is refilled. Clearing it without the copy would lose every entry.
        List<TopicFile> temp = new ArrayList<>();
        for (TopicFile tf : items) {
            tf.setChecked(true);
            temp.add(tf);
        }

        items.clear();
        items.addAll(temp);
        notifyDataSetChanged();
    }

    /**
     * Returns the live filtered list, not a copy, so callers see only the rows currently shown.
     */
    public List<TopicFile> getItems() {
        return items;
    }

    public void setItems(List<TopicFile> items) {
        // Clears and refills in place rather than replacing the reference, so `items` stays the
        // caller's list object. The argument must not be `items` itself, or the clear would empty
        // it before the copy.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void showAll() {
        setItems(allItems);
    }

    /**
     * Filters from `allItems`, not from the current rows, so switching between games and videos
     * never narrows the set twice.
     */
    public void showGamesOnly() {
        List<TopicFile> list = new ArrayList<>();
        for (TopicFile topicFile : allItems) {
            if (getType(topicFile.getFileName()).equals("Game")) {
                list.add(topicFile);
            }
        }
        setItems(list);
    }

    public void showVideosOnly() {
        List<TopicFile> list = new ArrayList<>();
        for (TopicFile topicFile : allItems) {
            if (getType(topicFile.getFileName()).equals("Video")) {
                list.add(topicFile);
            }
        }
        setItems(list);
    }
}
