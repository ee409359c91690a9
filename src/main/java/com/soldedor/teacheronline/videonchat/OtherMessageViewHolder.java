/*
 * Holds the views of one row for a message from another user and fills them. The constructor looks
 * up the text and image views and applies two OpenSans typefaces from the app assets, and the
 * setters write text and toggle visibility. loadUserImage fetches the sender's picture with
 * Picasso as a rounded 100 by 100 thumbnail.
 */
package com.soldedor.teacheronline.videonchat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class OtherMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView messageText;
    public TextView dateTimeText;
    public TextView userTypeText;
    public ImageView userImage;
    public ImageView messageImage;
    public View rootView;
    public TextView userDetailText;

    public OtherMessageViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        // Both typefaces are read from assets each time a holder is built. The light face goes to
        // the date and user type, and the regular face goes to the message and user name.
        Typeface tf1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface tf2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        messageText = itemView.findViewById(R.id.msg);
        dateTimeText = itemView.findViewById(R.id.date_time);
        userTypeText = itemView.findViewById(R.id.user_type);
        userImage = itemView.findViewById(R.id.userimg);
        messageImage = itemView.findViewById(R.id.msg_img);
        userDetailText = itemView.findViewById(R.id.user_detail);

        messageText.setTypeface(tf2);
        dateTimeText.setTypeface(tf1);
        userTypeText.setTypeface(tf1);
        userDetailText.setTypeface(tf2);
    }

    public void setDateTime(String dateTime) {
        // An empty string leaves the date view's visibility as it was, so a view hidden earlier
        // stays hidden. Any non-empty value makes it visible. A null dateTime throws here.
        if (!dateTime.equals("")) {
            dateTimeText.setVisibility(View.VISIBLE);
        }
        dateTimeText.setText(dateTime);
    }


    public void setMessageText(CharSequence message) {
        messageText.setText(message);
        // Text rows always hide the message image view.
        messageImage.setVisibility(View.GONE);
    }

    public void setUserType(CharSequence message) {
        userTypeText.setText(message);
    }

    public void setUserDetail(CharSequence message) {
        userDetailText.setText(message);
    }
    public void loadUserImage(String path){

        // Picasso throws on a blank path, so an empty or whitespace-only path is replaced. Null is replaced as well,
        // so a string always reaches load.
        if (path== null || path.trim().isEmpty()) {
            path = "1";
        }

        // The picture is resized and center-cropped to 100 by 100 and passed through
        // RoundedTransform with arguments 50 and 4. The userp drawable shows until the load
        // completes.
        Picasso.get().load(path)
                .transform(new RoundedTransform(50,4))
                .resize(100, 100)
                .centerCrop()
                .placeholder(R.drawable.userp)
                .into(userImage);
    }
}
