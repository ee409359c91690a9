/*
 * Holds the views of one landing list row: a name label, an image and a container layout. The
 * constructor binds them with ButterKnife and sets the label's regular font, after which setName
 * and setImg fill the label and image.
 */
package com.soldedor.landing;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class LandingView
    extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.container)
    public LinearLayout container;

    public View itemView;

    public LandingView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // This field hides ViewHolder's inherited itemView, and both refer to the same row view.
        itemView = view;

        // The cast requires the row's context to be an Activity; a row inflated with any other
        // Context throws ClassCastException here.
        name.setTypeface(FontHelper.getRegularTypeface((Activity) itemView.getContext()));
    }

    public void setName(String n) {
        name.setText(n);
    }
    public void setImg(Drawable d) {
        img.setImageDrawable(d);
    }

}
