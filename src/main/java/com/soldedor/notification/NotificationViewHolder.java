/*
 * Holds a compact RecyclerView notification row with a title, a date/time, a center-cropped image
 * and a "new" marker, and no description. ButterKnife binds the views in the constructor. The
 * caller fills the row through setTitle, setDateTime and loadImage, and may call showNewLabel.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class NotificationViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.datetime)
    TextView datetime;

    @BindView(R.id.msg_img)
    ImageView msg_img;

    @BindView(R.id.img_new)
    ImageView new_label;

    public View layout;
    String placeholderUrl = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSaBVHZKXKvVZepsZRShbLhp-QwShGWlRn6OkMCddQBBsD73ujE";

    public NotificationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.layout = itemView;
        // Only the title gets the regular typeface; datetime keeps the layout's font. The cast
        // requires an Activity context.
        title.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setDateTime(CharSequence datetime) {this.datetime.setText(datetime);}

    public void loadImage(String url) {

        // Callers must pass a non-null url, because equals on null throws NullPointerException
        // here. An empty url becomes "1".
        String profilePlaceholder = url.equals("") ? "1" : url;

        // Center-crops to fill msg_img, with Glide's default animation left on; the placeholder
        // drawable shows while loading.
        Glide.with(itemView.getContext())
                .load(profilePlaceholder)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.placeholder))
                .into(msg_img);
    }

    /**
     * Only sets the marker visible; nothing in this class hides it.
     */
    public void showNewLabel()
    {
        new_label.setVisibility(View.VISIBLE);
    }

}
