/*
 * Holds and styles one row for a message from another sender. The constructor finds the subviews
 * and applies the OpenSans fonts. Setters then fill the text or image, the sender name, the time
 * and the avatar. setSameSenderState hides the name, avatar and arrow when it gets "y". Message
 * images load through Glide with a circle crop, and avatars load through Picasso with a rounded
 * transform.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class OtherViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView message;
    public TextView time;
    public TextView username;
    public ImageView userImage, messageImage, arrow;
    Typeface lightTypeface, regularTypeface;

    public OtherViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        lightTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        regularTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        message = itemView.findViewById(R.id.msg);
        time = itemView.findViewById(R.id.date_time);
        arrow = itemView.findViewById(R.id.arrow);
        userImage = itemView.findViewById(R.id.userimg);
        messageImage = itemView.findViewById(R.id.msg_img);
        username = itemView.findViewById(R.id.user_detail);
        message.setTypeface(regularTypeface);
        time.setTypeface(lightTypeface);
        username.setTypeface(regularTypeface);
    }

    public void setSameSenderState(String v) {
        // The name becomes GONE and gives up its space, while the avatar and arrow become
        // INVISIBLE and keep theirs, so the bubble keeps its indent.
        if (v.equals("y")) {
            username.setVisibility(View.GONE);
            userImage.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.INVISIBLE);
        } else {
            username.setVisibility(View.VISIBLE);
            userImage.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    public void setTime(String text) {
        // Visibility is only turned on here; an empty time clears the text but leaves visibility
        // unchanged.
        if (!text.equals("")) {
            time.setVisibility(View.VISIBLE);
        }
        time.setText(text);
    }

    /**
     * Hides the image and shows the text again after setImage hid it.
     */
    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        messageImage.setVisibility(View.GONE);
    }

    /**
     * Switches the row to image mode by hiding the text and showing the image view.
     */
    public void setImage(CharSequence url) {

        message.setVisibility(View.GONE);
        messageImage.setVisibility(View.VISIBLE);
        // A null value, or a String of exactly one space, is replaced by "1" before Glide loads
        // it.
        if (null == url || url.equals(" ")) {
            url = "1";
        }

        Glide.with(itemView.getContext()).load(url).apply(RequestOptions.circleCropTransform().placeholder(android.R.color.black)).into(messageImage);
    }


    public void setUsername(CharSequence text) {
        username.setText(text);
    }

    public void loadUserImage(String image) {

        // A null, empty or whitespace-only path becomes "1".
        if (null == image || image.trim().isEmpty()) {
            image = "1";
        }
        // Resizes to 100 by 100 with a center crop before the rounded transform is applied; userp
        // shows until the load finishes.
        Picasso.get().load(image).transform(new RoundedTransform(50, 4)).resize(100, 100).centerCrop().placeholder(R.drawable.userp).into(userImage);
    }
}
