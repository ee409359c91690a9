/*
 * RecyclerView row holder for a plain notification with no status icon. It binds title, time,
 * description and the new badge, and sets the regular typeface on the three text views. It offers
 * setters for the texts and showNewBadge to reveal the marker.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.util.FontHelper;

public class DefaultNotificationView extends RecyclerView.ViewHolder {

    @BindView(com.soldedor.midasstudent.R.id.title)
    TextView title;
    @BindView(com.soldedor.midasstudent.R.id.datetime)
    TextView datetime;
    @BindView(com.soldedor.midasstudent.R.id.desc)
    TextView desc;

    @BindView(com.soldedor.midasstudent.R.id.img_new)
    ImageView img_new;

    /**
     * Declares its own itemView, hiding the inherited field of the same name. The constructor
     * points both at the same row view.
     */
    public View itemView;

    public DefaultNotificationView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.itemView = view;
        // The cast requires an Activity context for the inflated row. Any other context throws
        // ClassCastException.
        title.setTypeface(FontHelper.getRegularTypeface((Activity) view.getContext()));
        datetime.setTypeface(FontHelper.getRegularTypeface((Activity) view.getContext()));
        desc.setTypeface(FontHelper.getRegularTypeface((Activity) view.getContext()));
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setDescription(CharSequence description) {
        this.desc.setText(description);
    }

    public void setDateTime(CharSequence dateTime) {
        this.datetime.setText(dateTime);
    }

    public void showNewBadge() {
        img_new.setVisibility(View.VISIBLE);
    }
}
