/*
 * Row holder for the ask-a-question prompt: it binds the name, prompt text and avatar, sets their
 * fonts once, then fills them through three setters. As in ForumView, the item view's context must
 * be an Activity or the casts in the constructor throw ClassCastException.
 */
package com.soldedor.forum;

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

public class NewForumPost extends RecyclerView.ViewHolder{
    @BindView(R.id.askquestion)
    TextView askquestion;

    @BindView(R.id.mname)
    TextView mname;

    @BindView(R.id.mimage)
    ImageView mimage;
    public View rootView;


    public NewForumPost(View v){
        super(v);
        ButterKnife.bind(this,v);
        rootView = v;
        mname.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        askquestion.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
    }

    public void setName(String name){
        mname.setText(name);
    }

    public void setQuestion(String q){
        askquestion.setText(q);
    }

    public void loadAvatar(String url){
        // The avatar is cropped to a circle, and userp shows until the image loads or if it fails.
        Glide.with(rootView.getContext()).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.userp)).into(mimage);

    }
}
