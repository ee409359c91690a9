/*
 * Holds one chapter row and lets the adapter set its title, circular image and lock icon. The
 * constructor binds the fields through ButterKnife before it touches the title view. It then
 * applies the regular typeface, which needs the row's context to be an Activity.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class ChapterTabHolder extends RecyclerView.ViewHolder {

    public View rowView;

    @BindView(R.id.chapter)
    TextView chapter;

    @BindView(R.id.container)
    CardView container;

    @BindView(R.id.lock_icon)
    ImageView lock_icon;

    @BindView(R.id.img)
    ImageView img;

    public ChapterTabHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rowView = itemView;
        // The cast requires the row to have been inflated with an Activity context; any other
        // context type throws ClassCastException here.
        chapter.setTypeface(FontHelper.getRegularTypeface((Activity) rowView.getContext()));
    }

    public void setChapterTitle(String title) {
        chapter.setText(title);
    }

    public void loadImage(String imgPth) {
        try {
            // Crops the image to a circle and shows the book drawable while it loads.
            Glide.with(rowView.getContext())
                    .load(imgPth)
                    .apply(RequestOptions.circleCropTransform().fitCenter().placeholder(R.drawable.ic_book))
                    .into(img);
        } catch (NullPointerException e) {

        }
    }

    public void showLock() {
        lock_icon.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the icon takes no space in unlocked rows.
     */
    public void hideLock() {
        lock_icon.setVisibility(View.GONE);
    }
}
