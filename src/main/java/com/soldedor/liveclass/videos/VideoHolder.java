/*
 * Holds the views of one video tile and fills them: setTitle sets the name text, and loadImage
 * fetches the thumbnail into the image view with Picasso.
 */
package com.soldedor.liveclass.videos;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.squareup.picasso.Picasso;

public class VideoHolder extends RecyclerView.ViewHolder {

    public View rootView;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.mimage)
    ImageView mimage;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        // The row's context must be an Activity for the FontHelper cast to succeed.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
    }

    public void setTitle(String title) {
        mname.setText(title);
    }

    public void loadImage(String url) {
        // Null, single-space or empty URLs are swapped for a non-empty path so Picasso is never
        // handed an empty one; a failed load then shows the same drawable as the placeholder.
        if (url == null || url.equals(" ") || url.equals("")) url = "1";
        Picasso.get().load(url).placeholder(R.drawable.midascircle).error(R.drawable.midascircle).into(mimage);
    }
}
