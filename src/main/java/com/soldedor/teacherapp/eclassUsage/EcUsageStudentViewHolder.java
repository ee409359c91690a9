/*
 * Holds one student row of the usage list; its avatar, name and total-uses views are bound in the
 * constructor, so the setters write straight into them.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

class EcUsageStudentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.student_image)
    ImageView student_image;

    @BindView(R.id.student_name)
    TextView student_name;

    @BindView(R.id.total_uses)
    TextView total_uses;

    /**
     * Shadows the inherited itemView with the same row view; the image setter takes its Glide
     * context from it.
     */
    public View itemView;

    public EcUsageStudentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setStudentName(String studentName) {
        this.student_name.setText(studentName);
    }

    public void setTotalUses(String totalUsesText) {
        this.total_uses.setText(totalUsesText);
    }

    public void setStudentImage(String studentImage) {
        // The Glide request is tied to the row's context and circle-cropped without animation, and
        // the default user drawable shows until the image arrives.
        Glide.with(itemView.getContext()).load(studentImage).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(student_image);
    }
}
