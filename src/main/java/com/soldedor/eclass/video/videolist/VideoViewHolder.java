/*
 * Holds the views of one video row, found through ButterKnife. It offers the setters the adapter
 * calls while binding: title, subtitle, a Picasso thumbnail, and a published-date field that the
 * adapter hides.
 */
package com.soldedor.eclass.video.videolist;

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

public class VideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.publisheddate)
    TextView publisheddate;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    /**
     * Public reference to the row view, which the adapter uses for click listeners and context.
     */
    public View itemView;
    public VideoViewHolder(View itemView) {
        super(itemView);
        // Binding must run before the typeface line, which dereferences mname; the Activity cast
        // there requires an Activity context.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        mname.setTypeface(FontHelper.getTypeface((Activity) this.itemView.getContext()));
    }

    public void setMname(String pack_name) {
        mname.setText(pack_name);
    }

    public void setMsubname(String msubname) {
        this.msubname.setText(msubname);
    }

    public void hidePublishedDate(int views){
        publisheddate.setVisibility(View.GONE);
    }

    public void setPublishedDate(String date) {
        publisheddate.setText(date);
        publisheddate.setVisibility(View.VISIBLE);
    }
    public void loadImage(String images){
        // Picasso rejects an empty path, so a null, empty or single-space thumb becomes "1" and
        // the placeholder drawable covers the load.
        if (images == null || images.equals(" ") || images.equals("")) {
                images = "1";
        }
        Picasso.get().load(images).placeholder(R.drawable.midasholder).into(mimage);
    }
}
