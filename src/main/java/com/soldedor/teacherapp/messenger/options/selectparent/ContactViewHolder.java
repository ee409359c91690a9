/*
 * Holds the views of one selectable row: name, subtitle, avatar, checkbox and container, styled
 * with OpenSans fonts loaded from the app's assets. SelectParentAdapter fills the row through the
 * setters and reaches the checkbox and root view directly. setAvailable ties the checkbox to
 * availability, hiding it for any value other than "y" so such rows cannot be ticked through it.
 */
package com.soldedor.teacherapp.messenger.options.selectparent;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.squareup.picasso.Picasso;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    private TextView subnameView;
    private TextView nameView;
    private ImageView imageView;
    public LinearLayout rowContainer;
    Typeface typefaceLight;
    Typeface typefaceBold;
    Typeface typefaceRegular;

    /**
     * Public because the adapter sets its checked state and its click listener directly.
     */
    public CheckBox selectBox;

    /**
     * The inflated root view; the adapter attaches the row-tap listener to it.
     */
    public View rowView;
    public ContactViewHolder(View parent) {
        super(parent);

        // The three typefaces are created from assets again for every new holder, that is, once
        // per inflated row.
        typefaceLight = Typeface.createFromAsset(parent.getContext().getAssets(),
                "fonts/OpenSans-Light.ttf");
        typefaceBold = Typeface.createFromAsset(parent.getContext().getAssets(),
                "fonts/OpenSans-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(parent.getContext().getAssets(),
                "fonts/OpenSans-Regular.ttf");

        rowView = parent;

        subnameView = (TextView) parent.findViewById(R.id.msubname);
        selectBox = (CheckBox) parent.findViewById(R.id.select_user);
        nameView = (TextView) parent.findViewById(R.id.mname);
        imageView = (ImageView) parent.findViewById(R.id.mimage);
        rowContainer = (LinearLayout) parent.findViewById(R.id.user_row_container);

        nameView.setTypeface(typefaceRegular);

        subnameView.setTypeface(typefaceLight);
    }
    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    /**
     * An empty subname hides the subtitle line, and a non-empty one shows it again.
     */
    public void setSubname(String subname) {
        if (!subname.equals("")) {
            subnameView.setText(subname);
            subnameView.setVisibility(View.VISIBLE);
        } else {
            subnameView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar with Picasso and shows userp until the image arrives. A null id throws
     * inside id.equals(null), the catch swallows the exception, and, as with an empty id, the
     * fixed fallback url is used.
     */
    public void setImage(String id) {
        String url = "1";
        try {
            if (!id.equals(null) && !id.isEmpty()) {
                url = id;
            }
        } catch (NullPointerException e) {

        }
        Picasso.get().load(url).placeholder(R.drawable.userp).into(imageView);
    }

    /**
     * The comparison ignores case, so "Y" also counts as available; a null availability throws
     * NullPointerException.
     */
    public void setAvailable(String availability){
        if (availability.toLowerCase().equals("y")){
            rowContainer.setBackgroundColor(rowView.getResources().getColor(android.R.color.white));
            selectBox.setVisibility(View.VISIBLE);
        }else{
            rowContainer.setBackgroundColor(rowView.getResources().getColor(R.color.gray));
            selectBox.setVisibility(View.GONE);
        }
    }


}
