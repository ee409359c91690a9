/*
 * Holds one RecyclerView row, binding its name, description, image, play icon and container views
 * and applying regular and light fonts to the two texts. Callers fill the row through the text and
 * image setters. loadImage hands a URL to Picasso with a placeholder chosen by the hosting screen:
 * one drawable inside ProfileActivity and another elsewhere.
 */
package com.soldedor;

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
import com.soldedor.profile.ProfileActivity;
import com.soldedor.util.FontHelper;
import com.squareup.picasso.Picasso;

public class NewLandingView extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.playic)
    public ImageView playic;
    @BindView(R.id.rcontainer)
    public RelativeLayout rcontainer;
    @BindView(R.id.description)
    TextView description;

    public View view;

    public NewLandingView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        view = itemView;
        // Casts the item's context to Activity for the font helper, so the row must be inflated
        // with an Activity context.
        name.setTypeface(FontHelper.getRegularTypeface((Activity) view.getContext()));
        description.setTypeface(FontHelper.getLightTypeface((Activity) view.getContext()));

    }

    public void setName(String name1) {
        name.setText(name1);
    }
    public void setDescription(String description1) {
        description.setText(description1);

    }

    public void setImage(Drawable image) {
        img.setImageDrawable(image);
    }


    public void loadImage(String str) {
        // This default goes to Picasso when the given string is null or empty.
        String img_url = "1";
        try {
            // A null str throws here and is caught, so it keeps the default just as an empty
            // string does.
            if (!(str.equals(null) || str.isEmpty())) {
                img_url = str;
            }
        } catch (NullPointerException e) {

        }
        if(view.getContext() instanceof ProfileActivity){
            Picasso.get().load(img_url).placeholder(R.drawable.midasholder).into(img);
        }
        else{
            Picasso.get().load(img_url).placeholder(R.drawable.subjectimg).into(img);
        }


    }
}
