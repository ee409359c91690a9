/*
 * RecyclerView row holder for a notification that carries a status icon. The constructor binds
 * five views, keeps the row view in layout and gives the three text views the regular typeface.
 * Setters fill in the title, description and time. setMessageIcon picks one of three drawables
 * from a status code, and showNewBadge reveals the new marker.
 */
package com.soldedor.notification;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class CoDNotificationView extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.msg_img)
    ImageView msg_img;
    @BindView(R.id.img_new)
    ImageView img_new;

    /**
     * The row's root view, so callers can reach the whole item.
     */
    public View layout;

    public CoDNotificationView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.layout = view;
        // The cast requires the row to have been inflated with an Activity context. Any other
        // context throws ClassCastException.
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

    /**
     * Codes "0", "1" and "2" select ppending, paccess and pdenied. Any other code leaves the
     * current image, which on a recycled row may belong to an earlier item.
     */
    public void setMessageIcon(Activity context, String type) {
        switch (type.toLowerCase()) {
            case "0":
                msg_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ppending));
                break;
            case "1":
                msg_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.paccess));
                break;
            case "2":
                msg_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pdenied));
                break;
        }
    }

    public void showNewBadge() {
        img_new.setVisibility(View.VISIBLE);
    }
}
