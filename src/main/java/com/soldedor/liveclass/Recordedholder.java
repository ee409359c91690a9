/*
 * Holds the views of one recorded-video row, with the same five view ids as QuestionViewHolder but
 * a plain-text title, a visible time and a different placeholder image. The constructor binds the
 * fields through ButterKnife and applies the regular font, casting the context to Activity. The
 * tint methods switch the icon and subtitle together between the primary colour and gray.
 */
package com.soldedor.liveclass;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.squareup.picasso.Picasso;

public class Recordedholder extends RecyclerView.ViewHolder {

    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.view_icon)
    ImageView view_icon;
    @BindView(R.id.mtime)
    TextView mtime;

    /**
     * Shadows the inherited itemView; the constructor sets both to the same view.
     */
    public View itemView;

    public Recordedholder(View itemView) {
        super(itemView);

        // Must precede the font call, because mname is unset until the binding runs.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));


    }

    public void setTitle(String title) {
        // Set verbatim, so any markup in the title appears as literal text.
        mname.setText(title);
    }

    public void setSubtitle(String subtitle) {
        msubname.setText(subtitle);
    }

    public void applyPrimaryTint() {
        view_icon.setColorFilter(itemView.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        msubname.setTextColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void applyGrayTint() {
        view_icon.setColorFilter(itemView.getContext().getResources().getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
        msubname.setTextColor(itemView.getContext().getResources().getColor(android.R.color.darker_gray));
    }

    public void setTime(String time) {
        // Leaves the time view's visibility as the layout defines it.
        mtime.setText(time);
    }

    public void loadImage(String imgUrl) {
        // Blank URLs are replaced so the placeholder is shown
        String url = (imgUrl == null || imgUrl.equals(" ") || imgUrl.equals("")) ? "1" : imgUrl;
        // The placeholder drawable shows while the image loads.
        Picasso.get().load(url).placeholder(R.drawable.placeholder).into(mimage);
    }
}
