/*
 * Holds one calendar event row. The constructor finds the date, title and description views and
 * applies OpenSans typefaces loaded from the app assets, and the setters fill those views during
 * binding.
 */
package com.soldedor.teacherapp.calander;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class EventViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView dateView;
    private TextView descView;

    /**
     * These typefaces are read from assets again each time a holder is constructed.
     */
    Typeface lightFont, boldFont, regularFont;
    public View rowView;

    public EventViewHolder(View v) {
        super(v);
        lightFont = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        rowView = v;
        dateView = v.findViewById(R.id.date);
        titleView = v.findViewById(R.id.event_title);
        descView = v.findViewById(R.id.event_desc);
        // Date and title use the regular font, and the description uses the light one.
        dateView.setTypeface(regularFont);
        titleView.setTypeface(regularFont);
        descView.setTypeface(lightFont);
    }


    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }


    public void setDate(CharSequence date) {
        dateView.setText(date);
    }

    // An empty description hides its view
    public void setDescription(String desc) {
        // For example, "" hides the view so the row collapses, while "Staff meeting" sets the text
        // and makes the view visible again; this matters because a recycled holder may have been
        // hidden by an earlier row.
        if (!desc.equals("")) {
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

}
