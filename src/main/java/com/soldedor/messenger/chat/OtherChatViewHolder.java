/*
 * Holds the views of a chat row sent by another user: message text or image, sender name and
 * avatar, time and bubble arrow. setSame hides the sender block when the row is flagged "y", and
 * setMessage and setImage switch the row between text and image content, while the avatar loads
 * through Picasso.
 */
package com.soldedor.messenger.chat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldedor.midasstudent.R;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class OtherChatViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView message, dateTime, userDetail;
    public ImageView arrow, userImage, msgImage;

    public OtherChatViewHolder(View view) {
        super(view);
        rootView = view;

        // Same two asset fonts as the own-message row; the sender name uses the regular weight
        // like the message.
        Typeface hind_regular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface hind_semi_bold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        message = (TextView) view.findViewById(R.id.msg);
        dateTime = (TextView) view.findViewById(R.id.date_time);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        userImage = (ImageView) view.findViewById(R.id.userimg);
        msgImage = (ImageView) view.findViewById(R.id.msg_img);

        userDetail = (TextView) view.findViewById(R.id.user_detail);

        message.setTypeface(hind_semi_bold);
        dateTime.setTypeface(hind_regular);
        userDetail.setTypeface(hind_semi_bold);

    }
    public void setSame(String title1) {
        // For "y" the name is removed from layout, while avatar and arrow go INVISIBLE and keep
        // their space.
        if (title1.equals("y")) {
            userDetail.setVisibility(View.GONE);
            userImage.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.INVISIBLE);
        } else {
            userDetail.setVisibility(View.VISIBLE);
            userImage.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
        }


    }
    public void setTime(String title1) {
        // Visibility is only turned on; an empty time keeps whatever visibility the view had.
        if (!title1.equals("")) {
            dateTime.setVisibility(View.VISIBLE);
        }
        dateTime.setText(title1);
    }
    public void setMessage(CharSequence title1) {
        // The message view is made visible here, as the holder may be recycled.
        message.setVisibility(View.VISIBLE);
        message.setText(title1);
        msgImage.setVisibility(View.GONE);

    }
    public void setImage(CharSequence title1) {
        message.setVisibility(View.GONE);
        msgImage.setVisibility(View.VISIBLE);
        // Null or a single space becomes "1", so Glide always receives a non-null model.
        if (title1 == null || title1.equals(" ")) {
            title1 = "1";
        }
        Glide.with(rootView.getContext())
                .load(title1)
                .apply(
                        RequestOptions.circleCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(android.R.color.black))
                .into(msgImage);
    }
    public void setUsername(CharSequence title33) {
        userDetail.setText(title33);
    }
    /**
     * The avatar is resized to 100x100 with center crop, passed through RoundedTransform, and
     * shows the userp drawable until it loads; null or " " is swapped for "1" first.
     */
    public void setSenderImage(String date) {
        if (date == null || date.equals(" ")) {
            date = "1";
        }
        Picasso
                .get()
                .load(date)
                .transform(new RoundedTransform(50, 4))
                .resize(100, 100)
                .centerCrop()
                .placeholder(R.drawable.userp)
                .into(userImage);
    }
}
