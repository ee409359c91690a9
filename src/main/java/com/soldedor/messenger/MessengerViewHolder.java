/*
 * Holds the views of one chat row and styles them. Every text view starts in the regular font;
 * setFontStyle makes all three bold for a seen status of "u" in any case and regular otherwise,
 * and loadUserImage fills the avatar through Picasso. The fonts come from FontHelper with the
 * row's context cast to Activity, so rows must be inflated from an Activity context.
 */
package com.soldedor.messenger;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.RoundedTransform;
import com.squareup.picasso.Picasso;

public class MessengerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.date_time)
    TextView date_time;
    @BindView(R.id.user_detail)
    TextView user_detail;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.userimg)
    ImageView userimg;

    /**
     * Shadows RecyclerView.ViewHolder's itemView with the same view, set in the constructor.
     */
    public View itemView;

    public MessengerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Binding must come first, since the typeface calls below use the bound views.
        ButterKnife.bind(this,itemView);
        msg.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
        user_detail.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
        date_time.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
    }

    public void setMessage(CharSequence msg) {
        this.msg.setText(msg);
    }

    public void setDateTime(CharSequence date_time) {
        this.date_time.setText(date_time);
    }

    public void setUserDetail(CharSequence user_detail) {
        this.user_detail.setText(user_detail);
    }

    public void setFontStyle(String style) {
        // Any exception, such as one from a null style, is swallowed, and the row keeps whatever
        // fonts it already had.
        try {
            if (style.toLowerCase().equals("u")) {
                msg.setTypeface(FontHelper.getBoldTypeface((Activity) itemView.getContext()));
                user_detail.setTypeface(FontHelper.getBoldTypeface((Activity) itemView.getContext()));
                date_time.setTypeface(FontHelper.getBoldTypeface((Activity) itemView.getContext()));
            } else {
                msg.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
                user_detail.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
                date_time.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
            }
        }catch (Exception e){

        }
    }

    /**
     * Picasso rejects a blank path, so null, empty or whitespace-only is replaced with a non-blank
     * value before loading.
     */
    public void loadUserImage(String url) {
        if (url==null || url.trim().isEmpty()){
            url="1";
        }
        // The image is resized to 100 by 100 and centre-cropped so every avatar fills the square;
        // the placeholder drawable shows while it loads.
        Picasso.get()
                .load(url)
                .transform(new RoundedTransform(50, 4))
                .resize(100, 100)
                .centerCrop()
                .placeholder(R.drawable.userp)
                .into(userimg);

    }
}
