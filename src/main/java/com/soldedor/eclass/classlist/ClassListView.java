package com.soldedor.eclass.classlist;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.f_2;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

/**
 * Holder for one class row: name, course image and a background tinted by class type.
 */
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
        // The cast assumes the row was inflated with an Activity context.
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) this.itemView.getContext()));

    }

    public void setName(String title) {
        mname.setText(title);
    }

    public void loadImage(String url) {
        c_2.b(this.itemView.getContext()).a(url).a(f_2.M().k().a(R.drawable.midascircle)).a(img_course);
    }

    public void setCategoryColor(String userClassType) {
        // Case-insensitive: "p" is green, "g" the primary color, and any other type gray.
        if (userClassType.toLowerCase().equals("p")) {
            imgcnt.setBackgroundResource(R.color.green1);
        } else if (userClassType.toLowerCase().equals("g")) {
            imgcnt.setBackgroundResource(R.color.colorPrimary);
        } else {
            imgcnt.setBackgroundResource(R.color.bg_gray);
        }
    }


}
