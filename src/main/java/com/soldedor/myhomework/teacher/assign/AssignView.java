/*
 * Holds one student row's views, bound by ButterKnife in the constructor, and fills them with a
 * name and a round profile picture.
 */
package com.soldedor.myhomework.teacher.assign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class AssignView extends RecyclerView.ViewHolder {
    @BindView(R.id.studentname)
    TextView studentname;

    @BindView(R.id.mimage)
    ImageView mimage;

    @BindView(R.id.selected)
    AppCompatCheckBox selected;
    public View rowView;

    public AssignView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Kept for the adapter's row click listener and as the context source for Glide.
        rowView = itemView;
    }

    public void setStudentName(String student_name) {
        studentname.setText(student_name);

    }

    /**
     * Loads the picture circle-cropped with no fade-in, showing the default user drawable until it
     * arrives.
     */
    public void loadImage(String image) {
        try {
            Glide.with(rowView.getContext()).load(image).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(mimage);
        } catch (NullPointerException e) {

        }
    }
}
