/*
 * Shows the user's customized lessons as RecyclerView rows and opens each one when tapped. The
 * lesson's subtitle acts as a one-letter type code, and its description holds the link or path
 * that the row shows and opens. Each row's thumbnail, icon and click action are chosen by that
 * code. Long presses are passed to an optional ItemLongClickListener. Drag moves reported through
 * ItemTouchListener reorder the shared list in place and save the whole order with
 * DataSyncManager.replaceLessons.
 */
package com.soldedor.allinone.customizedlessions.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.allinone.customizedlessions.ImageSliderActivity;
import com.soldedor.allinone.customizedlessions.listener.ItemTouchListener;
import com.soldedor.allinone.customizedlessions.listener.ItemTouchViewHolder;
import com.soldedor.allinone.customizedlessions.models.Lesson;
import com.soldedor.database.DataSyncManager;
import com.soldedor.databinding.VideoItemBaseBinding;
import com.soldedor.midasstudent.R;

import java.util.List;

public class CustomizedLessonAdapter extends RecyclerView.Adapter<CustomizedLessonAdapter.LessonViewHolder> implements ItemTouchListener {

    private Context context;
    /**
     * Stored by reference, not copied, so onItemMove's reordering is also seen by the caller that
     * passed the list in.
     */
    private List<Lesson> lessons;
    /**
     * May be null; onItemLongClick checks it before calling.
     */
    private final ItemLongClickListener listener;

    public CustomizedLessonAdapter(Context context, List<Lesson> lessons, ItemLongClickListener listener) {
        this.context = context;
        this.lessons = lessons;
        this.listener = listener;
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        VideoItemBaseBinding videoItemBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_customized_lesson, parent, false);
        return new LessonViewHolder(videoItemBaseBinding);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder viewHolder, int position) {
        final Lesson lesson = lessons.get(position);
        // Set again on every bind because holders are recycled between lessons.
        viewHolder.itemView.setOnLongClickListener(v -> onItemLongClick(viewHolder, v));
        viewHolder.binding.titleView.setText(lesson.getTitle());

        // Y: YouTube link, V: local video, S: image slides, P: PowerPoint file
        Glide.with(context).clear(viewHolder.binding.thumbnail);
        // A null subtitle makes this String switch throw NullPointerException; a code other than
        // the four cases leaves the icon and click action from whatever lesson this recycled
        // holder showed before.
        switch (lesson.getSubtitle()) {
            case "Y":
                // The still image comes from YouTube's thumbnail host, built from the video id in
                // the link by getThumbnailUrl.
                Glide.with(context)
                        .load(getThumbnailUrl(lesson.getDescription()))
                        .into(viewHolder.binding.thumbnail);
                viewHolder.binding.typeIcon.setImageResource(R.drawable.ic_youtube);
                viewHolder.binding.getRoot().setOnClickListener(v -> openYoutubeLink(lesson, v));
                break;
            case "V":
                // Glide is given the local video path and shows a frame from it as the thumbnail.
                Glide.with(context)
                        .load(lesson.getDescription())
                        .into(viewHolder.binding.thumbnail);
                viewHolder.binding.typeIcon.setImageResource(R.drawable.ic_local_video);
                viewHolder.binding.getRoot().setOnClickListener(v -> openVideoFile(lesson, v));
                break;
            case "S":
                // No image is loaded for slides, so the thumbnail stays empty after the clear
                // above.
                viewHolder.binding.typeIcon.setImageResource(R.drawable.ic_images);
                viewHolder.binding.getRoot().setOnClickListener(v -> openImageSlider(lesson, v));
                break;
            case "P":
                viewHolder.binding.typeIcon.setImageResource(R.drawable.ic_powerpoint);
                viewHolder.binding.getRoot().setOnClickListener(v -> openPowerPoint(lesson, v));
                break;
        }
    }

    private boolean onItemLongClick(LessonViewHolder viewHolder, View v) {
        if (listener != null) {
            listener.onLongClick(viewHolder);
        }
        // Returning false leaves the long-press unconsumed after the listener runs.
        return false;
    }

    private void openYoutubeLink(Lesson lesson, View v) {
        // Any installed app that handles the link can open it; if none can, a toast is shown
        // instead of a crash.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lesson.getDescription()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open this video.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPowerPoint(Lesson lesson, View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Giving the PowerPoint MIME type lets apps registered for that type offer to open the
        // file.
        intent.setDataAndType(Uri.parse(lesson.getDescription()), "application/vnd.ms-powerpoint");
        try {
            context.startActivity(intent);  // Open the file
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open this file.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openImageSlider(Lesson lesson, View v) {
        // The raw description is passed on unparsed; ImageSliderActivity decides how to read the
        // path list from it.
        context.startActivity(new Intent(context, ImageSliderActivity.class)
                .putExtra("pathList", lesson.getDescription()));
    }

    private void openVideoFile(Lesson lesson, View v) {
        Uri uri = Uri.parse(lesson.getDescription());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Remove then insert moves one item. After removal the later items shift down, so
        // inserting at toPosition lands exactly on the target. Example: [A,B,C] from 0 to 2 gives
        // [B,C] and then [B,C,A].
        Lesson lesson = lessons.get(fromPosition);
        lessons.remove(fromPosition);
        lessons.add(toPosition, lesson);
        notifyItemMoved(fromPosition, toPosition);
        // Runs on every single-step move during a drag, saving the full current order each time.
        new DataSyncManager().replaceLessons(lessons);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    private String getThumbnailUrl(String youtubeLink) {
        String thumbnailUrl;
        if (youtubeLink.startsWith("https://youtu.be"))
            thumbnailUrl = "http://img.youtube.com/vi/" + youtubeLink.split(".be/")[1] + "/0.jpg";
        else
            thumbnailUrl = "http://img.youtube.com/vi/" + youtubeLink.split("v=")[1].substring(0, 11) + "/0.jpg";

        return thumbnailUrl;
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        /**
         * The binding gives onBindViewHolder direct access to the title, thumbnail and icon views.
         */
        VideoItemBaseBinding binding;

        public LessonViewHolder(VideoItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Empty, so a row gets no visual change when a drag starts or ends.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    /**
     * Receives the pressed row's holder, for example to start a drag on it.
     */
    public interface ItemLongClickListener {
        void onLongClick(RecyclerView.ViewHolder vh);
    }
}
