/*
 * Shows slide image paths as RecyclerView items that can be reordered by dragging. Moves reported
 * through ItemTouchListener reorder the path list in place. getImagePaths returns that same list,
 * so the caller reads back the new order. Long presses on an image are passed to
 * ImageLongClickListener.
 */
package com.soldedor.allinone.customizedlessions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.allinone.customizedlessions.listener.ItemTouchListener;
import com.soldedor.allinone.customizedlessions.listener.ItemTouchViewHolder;
import com.soldedor.midasstudent.R;

import java.util.List;

public class SlideImageAdapter extends RecyclerView.Adapter<SlideImageAdapter.SlideImageViewHolder> implements ItemTouchListener {

    private Context context;
    private List<String> imagePathList;
    /**
     * Must be non-null: onItemLongClick calls it without a check.
     */
    private final ImageLongClickListener listener;

    public SlideImageAdapter(Context context, List<String> imagePathList, ImageLongClickListener listener) {
        this.context = context;
        this.imagePathList = imagePathList;
        this.listener = listener;
    }

    @Override
    public SlideImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customlesson_slide_image, parent, false);
        return new SlideImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlideImageViewHolder viewHolder, int position) {
        Glide.with(context)
                .load(imagePathList.get(position))
                .into(viewHolder.imageView);

        // Reset on every bind because recycled holders change images.
        viewHolder.itemView.setOnLongClickListener(v -> onItemLongClick(viewHolder, v));
    }

    private boolean onItemLongClick(SlideImageViewHolder viewHolder, View v) {
        listener.onLongClick(viewHolder);
        // Returning false leaves the long-press unconsumed after the listener runs.
        return false;
    }

    @Override
    public int getItemCount() {
        return imagePathList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Remove-then-insert at toPosition. Example: [a,b,c] moving 2 to 0 gives [a,b], then
        // [c,a,b].
        String imgPath = imagePathList.get(fromPosition);
        imagePathList.remove(fromPosition);
        imagePathList.add(toPosition, imgPath);
        // Only animates the move; nothing is saved here, so persisting the order is left to
        // whoever reads getImagePaths.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public List<String> getImagePaths() {
        // Returns the adapter's own list, not a copy, so changes made to it show in the adapter.
        return imagePathList;
    }

    public interface ImageLongClickListener {
        void onLongClick(RecyclerView.ViewHolder vh);
    }

    class SlideImageViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        private ImageView imageView;

        public SlideImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgSlideImage);
        }

        /**
         * Empty, so a dragged image gets no highlight.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
