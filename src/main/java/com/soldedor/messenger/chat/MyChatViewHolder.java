/*
 * Holds the views of an own-message chat row and switches them between text, image and loading
 * content. The content setters toggle message, image and spinner visibility so each bind shows
 * only its own content, while setStatus and setApproval style the bubble, arrow and status line.
 * setSame, setTime, setStatus and setApproval call methods on their argument, so it must be
 * non-null.
 */
package com.soldedor.messenger.chat;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldedor.midasstudent.R;

public class MyChatViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    ImageView arrow;
    public TextView message, status, dateTime;
    public ImageView msgImage, seenBy;
    LinearLayout meBox;
    ProgressBar loadingSpinner;

    public MyChatViewHolder(View view) {
        super(view);
        rootView = view;

        // Both typefaces are loaded from assets each time a holder is built; the light one goes to
        // the time, the regular one to the message text.
        Typeface hind_regular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface hind_semi_bold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        message = (TextView) view.findViewById(R.id.msg);
        status = (TextView) view.findViewById(R.id.status);
        seenBy = (ImageView) view.findViewById(R.id.seen_by);
        dateTime = (TextView) view.findViewById(R.id.date_time);
        msgImage = (ImageView) view.findViewById(R.id.msg_img);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        meBox = (LinearLayout) view.findViewById(R.id.me_box);
        loadingSpinner = (ProgressBar) view.findViewById(R.id.loading_spinner);

        message.setTypeface(hind_semi_bold);
        dateTime.setTypeface(hind_regular);

    }
    public void setSame(String title1) {
        // A "y" flag, compared case-sensitively, hides the arrow with INVISIBLE, which keeps its
        // layout space; any other value shows it.
        if (title1.equals("y")) {
            arrow.setVisibility(View.INVISIBLE);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Used for rows whose message type is "load": text and image are removed from layout and only
     * the spinner shows.
     */
    public void showLoading() {
        message.setVisibility(View.GONE);
        msgImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence title1) {
           // The message view is made visible here, as the holder may be recycled.
           message.setVisibility(View.VISIBLE);
           message.setText(title1);
           msgImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);

    }
    public void setImage(CharSequence title1) {
        message.setVisibility(View.GONE);
        msgImage.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);
        // A null or single-space value becomes the string "1" before loading, so Glide always
        // receives a non-null model.
        if (title1 == null || title1.equals(" ")) {
            title1 = "1";
        }
        // The image is circle-cropped, cached on disk as the transformed resource, and shows black
        // until it loads.
        Glide.with(rootView.getContext())
                .load(title1)
                .apply(
                        RequestOptions.circleCropTransform()
                                .centerInside()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(android.R.color.black))
                .into(msgImage);
    }
    public void setTime(String title1) {
        // Visibility is only switched on here; an empty string clears the text but leaves the
        // view's visibility as it was.
        if (!title1.equals("")) {
            dateTime.setVisibility(View.VISIBLE);
        }
        dateTime.setText(title1);
    }
    public void setStatus(String title1) {
        // View.setBackground needs API 16, so on API 15 and lower none of this status styling is
        // applied.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // "n" marks a failed send with the error background, red arrow and a status line; "y"
            // sets the normal background and hides the status; other values change nothing.
            if (title1.equals("n")) {
                meBox.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.error_block));
                arrow.setColorFilter(ContextCompat.getColor(rootView.getContext(), android.R.color.holo_red_dark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Message not sent.");
            } else if (title1.equals("y")) {
                meBox.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.receiver_block));
                arrow.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.colorPrimary));
                status.setVisibility(View.GONE);
            }
        }
    }
    public void setApproval(String title22, String msg_type) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // "y" and "n" are compared case-insensitively; anything else, including an empty
            // string, is styled as pending with its own background and message.
            if (title22.toLowerCase().equals("y")) {
                meBox.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.receiver_block));
                arrow.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.colorPrimary));
                // Only approved messages show the seen-by icon, which the adapter wires to the
                // seen-by screen.
                seenBy.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            } else if (title22.toLowerCase().equals("n")) {
                meBox.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.error_block));
                arrow.setColorFilter(ContextCompat.getColor(rootView.getContext(), android.R.color.holo_red_dark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Declined By Admin");
            } else {
                meBox.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.pending_block));
                arrow.setColorFilter(ContextCompat.getColor(rootView.getContext(), R.color.colorPrimaryDark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Pending for approval.");
            }
        }
    }
}
