package com.soldedor.teacherapp.messenger;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

/**
 * One conversation row. Unread conversations are drawn in bold.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    Typeface boldTypeface, lightTypeface, regularTypeface;
    private TextView dateTime;
    private TextView userDetail;
    private TextView message;
    ImageView userImage;

    public MessageViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        lightTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        regularTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");

        dateTime = itemView.findViewById(R.id.date_time);
        userDetail = itemView.findViewById(R.id.user_detail);
        message = itemView.findViewById(R.id.msg);
        userImage = itemView.findViewById(R.id.userimg);

        // Starts regular, so a fresh row matches the not-unread style.
        message.setTypeface(regularTypeface);
        userDetail.setTypeface(regularTypeface);
        dateTime.setTypeface(regularTypeface);

    }

    public void setMessage(CharSequence message) {
        this.message.setText(message);
    }

    public void setDateTime(CharSequence dateTime) {
        this.dateTime.setText(dateTime);
    }

    public void setUserDetail(CharSequence userDetail) {
        this.userDetail.setText(userDetail);
    }

    /**
     * A seen value of "u", in any case, bolds all three texts. Any other value sets them back to
     * regular, which a reused row needs after it was bold. A null value throws inside the try, and
     * the row keeps its previous typeface.
     */
    public void setFontStyle(String s) {
        try {
            if (s.toLowerCase().equals("u")) {
                message.setTypeface(boldTypeface);
                userDetail.setTypeface(boldTypeface);
                dateTime.setTypeface(boldTypeface);
            } else {
                message.setTypeface(regularTypeface);
                userDetail.setTypeface(regularTypeface);
                dateTime.setTypeface(regularTypeface);
            }
        } catch (Exception e) {

        }

    }

    public void loadUserImage(String image) {

        // A null, empty or whitespace-only path becomes "1" before loading.
        if (null == image || image.trim().isEmpty()) {
            image = "1";
        }
        Picasso.get().load(image).transform(new RoundedTransform(50, 4)).resize(100, 100).centerCrop().placeholder(R.drawable.userp).into(userImage);

    }


}
