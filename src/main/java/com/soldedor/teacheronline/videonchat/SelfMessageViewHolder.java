/*
 * Holds the views of one row for the current user's own message and switches the row among three
 * states: text, image or loading spinner. Each state method hides the views of the other states,
 * and setDateTime fills the time line. Images are loaded with Glide, cropped to a circle, over a
 * black placeholder.
 */
package com.soldedor.teacheronline.videonchat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class SelfMessageViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView messageText;
    public TextView statusText;
    public TextView dateTimeText;
    public ImageView messageImage;
    LinearLayout meBox;
    ProgressBar loadingSpinner;

    public SelfMessageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

        // The regular face goes to the message text and the light face to the date. The status
        // text keeps the font from its layout.
        Typeface tf1 = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface tf2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            messageText = itemView.findViewById(R.id.msg);
        statusText = itemView.findViewById(R.id.status);
            dateTimeText = itemView.findViewById(R.id.date_time);
        messageImage = itemView.findViewById(R.id.msg_img);
        meBox = itemView.findViewById(R.id.me_box);
        loadingSpinner = itemView.findViewById(R.id.loading_spinner);
        messageText.setTypeface(tf2);
        dateTimeText.setTypeface(tf1);
        }
    /**
     * Hides both the text and the image so that only the spinner shows. The message content itself
     * is left untouched.
     */
    public void showLoading(){
        messageText.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

        /**
         * Hides the image and spinner but leaves messageText's visibility as it was, so the text
         * shows only if that view is already visible.
         */
        public void setMessageText(CharSequence message) {
            messageText.setText(message);
            messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        }

    public void showImage(CharSequence message) {
        messageText.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        // Only null or a single space is replaced, so Glide always gets a non-null model. An empty
        // string or other blank text is passed on as it is.
        if (message == null || message.equals(" ")) {
            message = "1";
        }
        Glide.with(rootView.getContext()).load(message).apply(RequestOptions.circleCropTransform().placeholder(android.R.color.black)).into(messageImage);
    }

        public void setDateTime(String dateTime) {
        // Same rule as in the other holder: only a non-empty value forces the date visible, and
        // null throws.
        if (!dateTime.equals("")) {
            dateTimeText.setVisibility(View.VISIBLE);
        }
            dateTimeText.setText(dateTime);
        }
    }
