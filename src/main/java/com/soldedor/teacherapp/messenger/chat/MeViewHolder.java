/*
 * Holds and styles one row for a message the user sent. The constructor finds the subviews and
 * applies the OpenSans fonts from assets. The adapter then calls a content setter (setMessage,
 * setImage or showLoading), followed by setArrowVisibility, setStatus, setTime and
 * setApprovalStatus. setStatus and setApprovalStatus both write the bubble background, arrow tint,
 * seenBy and status views, so the one called last decides their final look. Both of these take
 * effect only on API 16 and above.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class MeViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView message;
    public TextView dateTime;
    public TextView status;
    ImageView arrow;
    public ImageView messageImage, seenBy;
    LinearLayout meBox;
    ProgressBar loadingSpinner;
    Typeface lightTypeface, regularTypeface;

    public MeViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Each holder loads the fonts from assets again. Typeface.createFromAsset throws a
        // RuntimeException if a font file is missing.
        lightTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        regularTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        message = itemView.findViewById(R.id.msg);
        status = itemView.findViewById(R.id.status);
        seenBy = itemView.findViewById(R.id.seen_by);
        dateTime = itemView.findViewById(R.id.date_time);
        arrow = itemView.findViewById(R.id.arrow);
        messageImage = itemView.findViewById(R.id.msg_img);
        meBox = itemView.findViewById(R.id.me_box);
        loadingSpinner = itemView.findViewById(R.id.loading_spinner);
        message.setTypeface(regularTypeface);
        dateTime.setTypeface(lightTypeface);
    }

    public void setArrowVisibility(String v) {
        // INVISIBLE keeps the arrow's space, so the bubble stays in the same place whether or not
        // the arrow shows.
        if (v.equals("y")) {
            arrow.setVisibility(View.INVISIBLE);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both text and image so that only the spinner shows while the message is pending.
     */
    public void showLoading() {

        message.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
    }

    public void setImage(CharSequence url) {
        message.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        // A null value, or a String of exactly one space, is replaced by "1" before loading; an
        // empty string is passed through unchanged.
        if (null == url || url.equals(" ")) {
            url = "1";
        }

        // Glide shows a black placeholder until the image loads and crops the result to a circle.
        Glide.with(itemView.getContext()).load(url).apply(RequestOptions.circleCropTransform().placeholder(android.R.color.black)).into(messageImage);
    }

    public void setTime(String text) {
        // Visibility is only ever turned on here, so an empty time leaves the view as it was and
        // clears its text.
        if (!text.equals("")) {
            dateTime.setVisibility(View.VISIBLE);
        }
        dateTime.setText(text);
    }

    public void setStatus(String text) {
        // Requires API 16 or newer, where View.setBackground is available; on older devices the
        // row keeps its inflated look.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Values other than "n" and "y" change nothing, which leaves the styling to
            // setApprovalStatus.
            if (text.equals("n")) {
                meBox.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.error_block));
                arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.holo_red_dark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Message not sent.");
            } else if (text.equals("y")) {
                meBox.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.receiver_block));
                arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                status.setVisibility(View.GONE);
            }
        }
    }

    public void setApprovalStatus(String text, String type) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {


            // A "txtsms" type takes priority over the approval flag: an SMS row always shows the
            // SMS styling, whatever text holds.
            if (type.toLowerCase().equals("txtsms")) {
                meBox.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.sms_block));
                arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.holo_green_dark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("SMS");
            } else if (text.toLowerCase().equals("y")) {
                meBox.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.receiver_block));
                arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
                seenBy.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            } else if (text.toLowerCase().equals("n")) {
                meBox.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.error_block));
                arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.holo_red_dark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Declined By Admin");
            } else {
                meBox.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.pending_block));
                arrow.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryDark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Pending for approval.");
            }
        }
    }

}
