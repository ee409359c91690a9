/*
 * Holds the views of one person row and fills them: name text, an optional subtitle, a
 * round-cropped photo, and a background color tied to a yes/no flag. The constructor finds every
 * child view by id and loads the fonts, so the inflated layout must contain the name, subname,
 * image and container views. Glide loads the photo into the image view with a default picture as
 * placeholder.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasstudent.R;

public class StudentViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    Typeface lightTypeface, boldTypeface, regularTypeface;
    public LinearLayout rowContainer;
    private TextView subnameView, nameView;
    private ImageView photoView;

    public StudentViewHolder(View itemView) {
        super(itemView);
        // Fonts are read from assets each time a holder is built; the name gets the regular face
        // and the subtitle the light one.
        lightTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        boldTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        this.rowView = itemView;
        subnameView = (TextView) itemView.findViewById(R.id.msubname);
        nameView = (TextView) itemView.findViewById(R.id.mname);
        photoView = (ImageView) itemView.findViewById(R.id.mimage);
        rowContainer = (LinearLayout) itemView.findViewById(R.id.user_row_container);

        nameView.setTypeface(regularTypeface);
        subnameView.setTypeface(lightTypeface);
    }


    public void setName(CharSequence name) {
        nameView.setText(name);
    }


    public void setSubname(String subname) {
        // An empty subname hides the view and leaves its text as it was. A later non-empty subname
        // sets text and shows the view again. A null subname throws.
        if (!subname.equals("")) {
            subnameView.setText(subname);
            subnameView.setVisibility(View.VISIBLE);
        } else {
            subnameView.setVisibility(View.GONE);
        }
    }

    public void loadImage(String imageUrl) {
        // a missing url falls back to "1" so the placeholder is shown
        try {
            // When imageUrl is null, imageUrl.equals(null) itself throws NullPointerException and
            // the catch below handles it; for a non-null value it is false, so only the empty
            // check decides.
            if (imageUrl.equals(null) || imageUrl.isEmpty())
                imageUrl = "1";
        } catch (NullPointerException npe) {
            imageUrl = "1";
        }
        // The photo is circle-cropped with animation off, and the default picture shows until the
        // load finishes.
        com.bumptech.glide.Glide.with(rowView.getContext())
                .load(imageUrl).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(photoView);
    }

    /**
     * The check ignores case, so "Y" or "y" gives white and any other value gray; a null value
     * throws.
     */
    public void highlightRow(String isPresent) {
        if (isPresent.toLowerCase().equals("y")) {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(android.R.color.white));
        } else {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(R.color.gray));
        }
    }

}
