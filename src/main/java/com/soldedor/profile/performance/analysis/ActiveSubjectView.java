/*
 * Acts as a RecyclerView row holder for one course: it binds the title and image views when
 * constructed, and an adapter then sets the name and loads a picture by URL.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

class ActiveSubjectView extends RecyclerView.ViewHolder {

    public View itemView;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.img_course)
    ImageView img_course;

    public ActiveSubjectView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setCourseName(String name) {
        tv_course.setText(name);
    }

    /**
     * Glide loads the URL asynchronously, crops it to a circle with no fade animation, and shows
     * default_user until the load finishes.
     */
    public void loadImage(String url) {
        Glide.with(itemView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(img_course);
    }
}
