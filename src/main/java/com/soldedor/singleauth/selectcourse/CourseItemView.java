/*
 * A row holder for one course that binds a round image and a name label. setName writes the label,
 * and loadImage fetches the picture with Glide into the image view.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class CourseItemView extends RecyclerView.ViewHolder  {

    public View rootView;
    public String courseName;

    @BindView(R.id.img_course)
    ImageView img_course;

    @BindView(R.id.tv_course)
    TextView tv_course;

    public CourseItemView(View view) {
        super(view);
        ButterKnife.bind(this,view);
        rootView = view;
    }

    public void setName(String name) {
        tv_course.setText(name);
    }

    /**
     * Glide loads the url into img_course, crops it to a circle and skips the fade-in. It shows
     * the midascircle drawable until the image arrives, and the request is tied to the row view's
     * context.
     */
    public void loadImage(String url) {
        Glide.with(rootView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.midascircle))
                .into(img_course);
    }
}
