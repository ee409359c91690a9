/*
 * Holds one child card in a RecyclerView. ButterKnife binds its views at construction, and the
 * name gets the app's regular typeface. Setters fill the name, the class and a circular photo
 * loaded with Glide.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class ChildView extends RecyclerView.ViewHolder {
    @BindView(R.id.childname)
    TextView mname;

    @BindView(R.id.mimage)
    ImageView mimage;

    public View rootView;

    @BindView(R.id.delete_btn)
    ImageView delete_btn;

    @BindView(R.id.childclass)
    public TextView childclass;

    @BindView(R.id.downfill)
    public ImageView downfill;

    @BindView(R.id.container)
    public LinearLayout container;


    public ChildView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView=itemView;

        // The cast requires the item view's context to be an Activity; any other context throws
        // ClassCastException here.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));

    }
    public void setName(String name) {
        mname.setText(name);
    }
    public void setClassName(String clas) {
        childclass.setText(clas);
    }
    public void loadImage(String uri){
        // A null URL becomes an empty string, so Glide receives a non-null model. A failed load
        // shows default_user, which is also the placeholder while loading.
        uri = uri == null ? "" : uri;
        com.bumptech.glide.Glide.with(rootView.getContext())
                .load(uri)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)
                        .error(R.drawable.default_user)
                )
                .into(mimage);
    }
}
