package com.soldedor.allinone.teacherresources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldedor.midasstudent.R;

/**
 * Row holder for teacher resources, binding its views in the constructor.
 */
class TRViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.msg_image)
    ImageView msg_image;
    @BindView(R.id.playicon)
    ImageView playicon;
    @BindView(R.id.hide_btn)
    ImageView hide_btn;
    @BindView(R.id.file_type)
    ImageView file_type;
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.mdate)
    TextView mdate;
    @BindView(R.id.mtext)
    TextView mtext;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.file_section)
    RelativeLayout file_section;
    View rowView;

    public TRViewHolder(View itemView) {
        super(itemView);
        this.rowView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void showText(String message){
        mtext.setText(message);
    }

    /**
     * Sets the title and date and loads the image into mimage. The listener returns false in both
     * callbacks, so Glide still handles success and failure itself.
     */
    public void bindResource(String title, String date, String image) {
        mname.setText(title);
        mdate.setText(date);
        Glide.with(itemView.getContext())
                .load(image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mimage);
    }

    /**
     * Switches the row to its file look. Only "pdf", "doc" and "audio" change the icon. Any other
     * type leaves file_type showing whatever a recycled row last loaded, and a null type throws at
     * equals.
     */
    public void bindFile(String filename, String filetype) {
        msg_image.setVisibility(View.GONE);
        playicon.setVisibility(View.GONE);
        file_section.setVisibility(View.VISIBLE);

        if(filetype.equals("pdf"))
            Glide.with(itemView)
                    .load(R.drawable.ic_pdff)
                    .into(file_type);
        else if(filetype.equals("doc"))
            Glide.with(itemView)
                    .load(R.drawable.ic_doc)
                    .into(file_type);
        else if(filetype.equals("audio"))
            Glide.with(itemView)
                    .load(R.drawable.ic_audio)
                    .into(file_type);

        file_name.setText(filename);

    }

    /**
     * Image message mode: hides the file section and shows the image with the play icon over it.
     */
    public void showImageMessage(String file) {
        file_section.setVisibility(View.GONE);
        msg_image.setVisibility(View.VISIBLE);
        playicon.setVisibility(View.VISIBLE);

        Glide
                .with(itemView.getContext())
                .load(file)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(msg_image);
    }

    /**
     * Same as showImageMessage except that the play icon stays hidden. These three display methods
     * each set file_section, msg_image and playicon, so the last one called decides the look of a
     * reused row.
     */
    public void showPlaceholderImage(String file) {
        file_section.setVisibility(View.GONE);
        playicon.setVisibility(View.GONE);
        msg_image.setVisibility(View.VISIBLE);
        Glide
                .with(itemView.getContext())
                .load(file)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(msg_image);
    }
}
