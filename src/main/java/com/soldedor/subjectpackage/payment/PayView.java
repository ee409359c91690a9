/*
 * Holds the views of one payment row, which ButterKnife binds by id in the constructor. After
 * binding, the constructor sets fonts on the name and description texts. setImage later swaps the
 * icon drawable.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class PayView extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.rcontainer)
    public RelativeLayout rcontainer;
    @BindView(R.id.description)
    TextView description;
    public View rootView;

    public PayView(View itemView) {
        super(itemView);
        // Must run before the typeface calls below, because the bound fields are null until
        // binding fills them.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        // The cast requires the row's context to be an Activity; a row inflated with any other
        // context throws ClassCastException here.
        name.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));
        description.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));

    }

    public void setImage(Drawable image) {

        this.img.setImageDrawable(image);
    }

}
