/*
 * Holds one class row's views: the name label, the course image, and the image container, whose
 * background color marks the user class type. The constructor binds the views by id and sets the
 * name's regular typeface. The adapter then calls setName, loadImage and setCategoryColor each
 * time it binds the row.
 */
package com.soldedor.eclass.classlist;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class ClassListView extends RecyclerView.ViewHolder {
    @BindView(R.id.imgcnt)
    RelativeLayout imgcnt;
    @BindView(R.id.mname)
    TextView mname;

    @BindView(R.id.img_course)
    ImageView img_course;
    public View itemView;


    public ClassListView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        // The cast requires that the row was inflated with an Activity context.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));

    }

    public void setName(String title) {
        mname.setText(title);
    }

    public void loadImage(String url) {
        // Glide crops the image to a circle, shows the placeholder drawable until it loads, and
        // skips the fade-in animation.
        Glide.with(this.itemView.getContext()).load(url).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.midascircle)).into(img_course);
    }

    public void setCategoryColor(String userClassType) {
        // Case-insensitive: "p" or "P" gives green, "g" or "G" gives the primary color, and any
        // other type gives gray.
        if (userClassType.toLowerCase().equals("p")) {
            imgcnt.setBackgroundResource(R.color.green1);
        } else if (userClassType.toLowerCase().equals("g")) {
            imgcnt.setBackgroundResource(R.color.colorPrimary);
        } else {
            imgcnt.setBackgroundResource(R.color.bg_gray);
        }
    }


}
