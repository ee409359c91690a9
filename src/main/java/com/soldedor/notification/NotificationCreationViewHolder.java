/*
 * Holds one RecyclerView row for a notification, with a title, a date/time, a description, a
 * circular image and a "new" marker. The constructor binds the views through ButterKnife and gives
 * the three text views the regular typeface. The caller then fills the row through the setters and
 * loadImage, and calls showNewLabel on rows it wants marked.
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

public class NotificationCreationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.msg_img)
    ImageView msg_img;
    @BindView(R.id.img_new)
    ImageView new_label;

    /**
     * Public handle on the whole row view; it is the same object as itemView.
     */
    public View layout;

    public NotificationCreationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.layout = itemView;
        // The item view's context is cast to Activity, so the row must be inflated with an
        // activity context or a ClassCastException is thrown.
        title.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
        datetime.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
        desc.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setDescription(CharSequence desc) {
        this.desc.setText(desc);
    }

    public void setDateTime(CharSequence datetime) {this.datetime.setText(datetime);}


    public void loadImage(String url) {

        String profilePlaceholder = "1";

        try {
            // A null url makes equals throw before the null test is reached; the empty catch
            // absorbs it and leaves "1". An empty url also maps to "1", and any other url passes
            // through unchanged.
            profilePlaceholder = url.equals("") || url == null ? "1" : url;
        } catch (NullPointerException ex) {

        }

        // Circle-crops the image into msg_img with animation off, and shows the default_user
        // drawable while the request is pending.
        Glide.with(itemView.getContext())
                .load(profilePlaceholder)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(msg_img);
    }

    /**
     * This class has no method that hides the marker again.
     */
    public void showNewLabel()
    {
        new_label.setVisibility(View.VISIBLE);
    }

}
