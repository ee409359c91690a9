/*
 * Holds one subject row. It binds name, subtitle and image by id and gives the name the regular
 * typeface. Its setters hide the subtitle when there is nothing to show and load the image as a
 * circle crop.
 */
package com.soldedor.myhomework.teacher;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

class MHWSubjectViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    @BindView(R.id.mname) TextView mname;
    @BindView(R.id.msubname) TextView msubname;
    @BindView(R.id.mimage) ImageView mimage;

    public MHWSubjectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
    }
    public void setName(String name)
    {
        mname.setText(name);
    }
    /**
     * The subtitle is hidden for the literal text null, and also for a null name, because the
     * NullPointerException from equals lands in the catch. Anything else, including an empty
     * string, is shown.
     */
    public void setSubname(String name)
    {
        try {
            msubname.setVisibility(View.VISIBLE);
            if (!name.equals("null"))
                msubname.setText(name);
            else
                msubname.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            msubname.setVisibility(View.GONE);
        }
    }
    public void loadImage(String url)
    {
        try {
            // Loads the url cropped to a circle with no animation, showing the subjectimg drawable
            // until it arrives. A NullPointerException while building the request is swallowed,
            // leaving the image unchanged.
            Glide.with(rootView.getContext())
                    .load(url)
                    .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.subjectimg))
                    .into(mimage);
        }catch (NullPointerException nex){}
    }
}
