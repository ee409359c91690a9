/*
 * Holds one row of the marks list inflated from attendance_row. It looks up its container and four
 * text views once and gives each the light asset font. MarksAdapter fills the views through the
 * four setters and colours container per position, while rowView carries the row's click listener.
 */
package com.soldedor.teacherapp.marks;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class MarkRowHolder extends RecyclerView.ViewHolder {

    public View rowView;

    public LinearLayout container;

    private TextView dateAdView;
    private TextView dateBsView;
    private TextView dayView;
    private TextView presentView;

    public MarkRowHolder(View itemView) {
        super(itemView);

        // createFromAsset reads the font files each time a holder is built, so the cost falls on
        // row inflation rather than on every bind.
        Typeface light = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface bold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        Typeface regular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        rowView = itemView;

        // A missing id gives null here and the setTypeface calls below would then throw, so
        // attendance_row must define container, datead, datebs, day and present.
        container = (LinearLayout) rowView.findViewById(R.id.container);

        dateAdView = (TextView) rowView.findViewById(R.id.datead);
        dateBsView = (TextView) rowView.findViewById(R.id.datebs);
        dayView = (TextView) rowView.findViewById(R.id.day);
        presentView = (TextView) rowView.findViewById(R.id.present);

        dateAdView.setTypeface(light);
        dateBsView.setTypeface(light);
        dayView.setTypeface(light);
        presentView.setTypeface(light);

    }

    public void setDateAd(CharSequence title) {
        dateAdView.setText(title);
    }

    public void setPresent(CharSequence backdrop) {
        presentView.setText(backdrop);
    }

    public void setDay(CharSequence location) {
        dayView.setText(location);
    }

    public void setDateBs(CharSequence genre) {
        dateBsView.setText(genre);
    }
}
