/*
 * ViewHolder for one row in the like list. The constructor binds five child views through Butter
 * Knife and keeps the row view. Each setter puts a string into one TextView. loadImage uses Glide
 * to load the user image into a circle crop with no animation, showing default_user as the
 * placeholder.
 */
package com.soldedor.creation.like;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class LikeView extends RecyclerView.ViewHolder {

    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mtext)
    TextView mtext;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.mimage)
    ImageView mimage;

    /**
     * Supplies the Context that Glide uses in loadImage.
     */
    public View rootView;

    public LikeView(View itemView) {
        super(itemView);
        // Must run before any setter is called, because the bound fields are null until then.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
    }

    public void setName(String name) {
        mname.setText(name);
    }

    public void setSubname(String subname) {
        msubname.setText(subname);
    }

    public void setText(String text) {
        mtext.setText(text);
    }

    public void setClass(String mclass1) {
        mclass.setText(mclass1);
    }

    /**
     * The placeholder stays in place until the image loads; circleCropTransform gives the round
     * avatar.
     */
    public void loadImage(String image) {
        com.bumptech.glide.Glide.with(rootView.getContext()).load(image).apply(RequestOptions.circleCropTransform()
                .dontAnimate().placeholder(R.drawable.default_user))
                .into(mimage);
    }
}
