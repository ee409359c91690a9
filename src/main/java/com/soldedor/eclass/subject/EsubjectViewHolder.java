/*
 * Holds the views of one subject row and fills them with the name, an optional sub-name, a round
 * image loaded by Glide, and a progress bar with its percent text. The constructor binds the
 * fields before anything uses them.
 */
package com.soldedor.eclass.subject;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class EsubjectViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mname)
    public TextView mname;
    @BindView(R.id.msubname)
    public TextView msubname;
    @BindView(R.id.mimage)
    public ImageView mimage;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.progress_txt)
    public TextView progress_txt;


    @BindView(R.id.mlive)
    public TextView mlive;

    @BindView(R.id.tagline)
    public TextView tagline;
    public View itemView;

    public EsubjectViewHolder(View itemView) {
        super(itemView);
        // Binding must come before the typeface call, because mname has no value until it is
        // bound.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // The row's context is cast to Activity, so the row view must be inflated with an Activity
        // context.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));
    }

    public void setName(String chaptername) {
        mname.setText(chaptername);
    }

    /**
     * Hides the sub-name when the text is the literal "null". A null argument throws inside the
     * try and also hides it.
     */
    public void setSubName(String s) {
        try {
            if (!s.equals("null")) {

                msubname.setText(s);
                msubname.setVisibility(View.VISIBLE);
            } else {
                msubname.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            msubname.setVisibility(View.GONE);
        }
    }

    public void loadImage(String url) {
        try {
            // Crops the image to a circle, skips the animation and shows the subjectimg drawable
            // until loading ends. A NullPointerException is caught and the image stays as it was.
            Glide.with(itemView.getContext()).load(url).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.subjectimg)).into(mimage);
        }catch (NullPointerException e){
        }
    }

    /**
     * The text keeps the fraction while the bar truncates it. For example, 42.5 shows "42.5%" and
     * sets the bar to 42.
     */
    public void setProgress(float progress) {
        progress_txt.setText(progress + "%");
        progress_bar.setProgress((int) progress);

    }

}
