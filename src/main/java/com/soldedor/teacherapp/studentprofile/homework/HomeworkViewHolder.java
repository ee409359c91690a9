/*
 * Holds one homework row: a subject text, a status text and a container whose background the
 * adapter sets per row. setStatus turns a one-letter status code into a word and a color, and the
 * Light face from the app's assets is applied to both texts.
 */
package com.soldedor.teacherapp.studentprofile.homework;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasstudent.R;

public class HomeworkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter can reach the context and the container to shade the row.
     */
    public View rowView;
    private TextView subjectText;
    private TextView statusText;
    public LinearLayout container;

    public HomeworkViewHolder(View v) {
        super(v);
        Typeface typeFace = Typeface.createFromAsset(v.getContext().getAssets(),
                "fonts/OpenSans-Light.ttf");
        Typeface.createFromAsset(v.getContext().getAssets(),
                "fonts/OpenSans-Bold.ttf");
        Typeface.createFromAsset(v.getContext().getAssets(),
                "fonts/OpenSans-Regular.ttf");
        rowView = v;
        container = rowView.findViewById(R.id.container);
        subjectText = rowView.findViewById(R.id.sub);
        statusText = rowView.findViewById(R.id.stat);

        subjectText.setTypeface(typeFace);
        statusText.setTypeface(typeFace);
    }

    public void setSubject(CharSequence sub) {
        subjectText.setText(sub);
    }

    public void setStatus(CharSequence stat) {
        // Matching ignores case: "E" and "e" both give Excellent in dark green, while "g", "a" and
        // "n" give Good, Average and Not Submited, each with its own color.
        switch (stat.toString().toLowerCase()){
            case "e":
                statusText.setText("Excellent");
                statusText.setTextColor(rowView.getContext().getResources().getColor(android.R.color.holo_green_dark));
                break;
            case "g":
                statusText.setText("Good");
                statusText.setTextColor(rowView.getContext().getResources().getColor(android.R.color.holo_green_light));

                break;
            case "a":
                statusText.setText("Average");
                statusText.setTextColor(rowView.getContext().getResources().getColor(android.R.color.holo_blue_dark));
                break;
            case "n":
                statusText.setText("Not Submited");
                statusText.setTextColor(rowView.getContext().getResources().getColor(android.R.color.holo_red_dark));
                break;
            default:
                // Any other code is shown as given, e.g. "x" appears as "x"; no color is set in
                // this branch.
                statusText.setText(stat);
        }
    }
}
