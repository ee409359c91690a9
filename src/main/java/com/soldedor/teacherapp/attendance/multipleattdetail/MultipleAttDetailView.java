/*
 * Holds one grid cell's views and writes formatted values into them. The adapter calls
 * setFraction, setPercent, setProgress, setName and loadImage on every bind, so a recycled cell is
 * overwritten each time.
 */
package com.soldedor.teacherapp.attendance.multipleattdetail;

import android.animation.ObjectAnimator;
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

public class MultipleAttDetailView extends RecyclerView.ViewHolder {

    @BindView(R.id.img_sdt)
    ImageView img;

    @BindView(R.id.student_name)
    TextView name;

    @BindView(R.id.percent)
    TextView percent;

    @BindView(R.id.tv_fraction)
    TextView tv_fraction;

    @BindView(R.id.pd)
    ProgressBar pd;

    /**
     * Stores the same view that RecyclerView.ViewHolder already keeps; loadImage passes it to
     * Glide as the request's lifecycle owner.
     */
    View itemView;

    public MultipleAttDetailView(View itemView) {
        super(itemView);
        // Fills the @BindView fields from this row's layout through the binding class below.
        ButterKnife.bind(this,itemView);
        this.itemView = itemView;
    }

    public void setName(String sname){
        name.setText(sname);
    }

    public void setPercent(float percent1){
        // Rounds to the nearest whole number, so 66.67 shows as "67%".
        percent.setText(Math.round(percent1)+"%");
    }

    public void setProgress(float progress1){
        // The cast truncates rather than rounds, so 89.9 sets the bar to 89.
        pd.setProgress((int)progress1);

        // animate the bar from zero up to the value
        ObjectAnimator animation = ObjectAnimator.ofInt(pd, "progress", 0, (int)progress1);
        animation.setDuration (1000); //in milliseconds
        animation.setInterpolator (new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animation.start ();
    }

    public void setFraction(String total, String present){
        // For example, present "15" and total "20" give "15 out of 20 days present".
        tv_fraction.setText(present + " out of " + total + " days present");
    }

    public void loadImage(String url){
        // With a null url no request is made, and the ImageView keeps whatever it showed before.
        if(url != null){
            // Crops the photo to a circle, shows default_user until it loads, and skips the
            // fade-in.
            Glide.with(itemView).load(url).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(img);
        }
    }
}
