/*
 * Holds the views of one user row and formats them. The constructor finds the name, subject, image
 * and container views and sets fonts on the two text views. The setters fill the text, show or
 * hide the subject line, load the avatar with Picasso and tint the row by availability. The
 * inflated layout must contain all four ids used here.
 */
package com.soldedor.messenger.options;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;
import com.squareup.picasso.Picasso;

public class UserViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public LinearLayout rowContainer;
    Typeface typefaceLight, typefaceBold, typefaceRegular;
    private TextView subjectView;
    private TextView nameView;
    private ImageView imageView;

    public UserViewHolder(View itemView) {
        super(itemView);
        // Each new holder loads its typefaces from assets again.
        typefaceLight = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        typefaceBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        rowView = itemView;
        subjectView = itemView.findViewById(R.id.msubname);
        nameView = itemView.findViewById(R.id.mname);
        imageView = itemView.findViewById(R.id.mimage);
        rowContainer = itemView.findViewById(R.id.user_row_container);

        nameView.setTypeface(typefaceRegular);
        subjectView.setTypeface(typefaceLight);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    public void setSubject(String subject) {
        // An empty subject hides the subject line; a non-empty one shows it again.
        if (!subject.equals("")) {
            subjectView.setText(subject);
            subjectView.setVisibility(View.VISIBLE);
        } else {
            subjectView.setVisibility(View.GONE);
        }
    }

    public void loadImage(String mUrl) {
        String url;
        int drawable = R.drawable.userp;
        try {
            // A null mUrl makes the equals call throw, and the catch maps that to the same
            // fallback as an empty url. So Picasso always receives a non-empty path, and it shows
            // userp as the placeholder while loading.
            if (!mUrl.equals(null) && !mUrl.isEmpty()) {
                url = mUrl;
            } else {
                url = "1";
            }
        } catch (NullPointerException e) {
            url = "1";
        }
        Picasso.get().load(url).placeholder(drawable).into(imageView);
    }

    public void setRowColor(String availability) {
        // "y" in any case gives a white background; anything else, including "", gives gray.
        if (availability.toLowerCase().equals("y")) {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(android.R.color.white));
        } else {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(R.color.gray));
        }
    }
}
