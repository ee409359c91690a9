/*
 * Feeds a list of image paths or URLs to the auto image slider, one page per entry. Each page is
 * inflated from item_slider_image and its image is loaded with Glide.
 */
package com.soldedor.allinone.customizedlessions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldedor.midasstudent.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class LessonSliderAdapter extends SliderViewAdapter<LessonSliderAdapter.SliderImageViewHolder> {

    private Context context;
    /**
     * Kept by reference; getCount and each bind read it live.
     */
    private List<String> imagePathList;

    public LessonSliderAdapter(Context context, List<String> imagePathList) {
        this.context = context;
        this.imagePathList = imagePathList;
    }

    @Override
    public SliderImageViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the layout's root params are not resolved against the
        // slider.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_image, null);
        return new SliderImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderImageViewHolder viewHolder, int position) {
        // Position indexes the list directly, so it must be below getCount().
        Glide.with(context)
                .load(imagePathList.get(position))
                .into(viewHolder.imageView);
    }

    @Override
    public int getCount() {
        return imagePathList.size();
    }

    class SliderImageViewHolder extends SliderViewAdapter.ViewHolder {
        ImageView imageView;

        public SliderImageViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binds avoid repeated findViewById calls.
            imageView = itemView.findViewById(R.id.imgSliderImage);
        }
    }
}
