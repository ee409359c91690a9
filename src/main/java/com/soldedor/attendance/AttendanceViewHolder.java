/*
 * Holds one attendance row's views and formats a record into them. The constructor binds the
 * annotated views to the item view, then gives all four text views the light typeface.
 * AttendanceAdapter calls the setters for each bound position. setAttendance turns a one-letter
 * code into a word and a color, and container is exposed so the adapter can stripe the row.
 */
package com.soldedor.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class AttendanceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.datead)
    TextView datead;
    @BindView(R.id.datebs)
    TextView datebs;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.present)
    TextView present;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Kept so the setters can reach the context for colors and fonts.
     */
    public View rootView;

    public AttendanceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;

        // The item view's context is cast to Activity, so the row must be inflated with an
        // Activity context or construction throws ClassCastException.
        datead.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        datebs.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        day.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));
        present.setTypeface(FontHelper.getLightTypeface((Activity) rootView.getContext()));

    }

    public void setDateAd(CharSequence dateAd) {
        this.datead.setText(dateAd);
    }

    public void setAttendance(CharSequence present) {
        // Codes match ignoring case: "y" shows Present in green, "l" Late in blue and "n" Absent
        // in red. A null value throws at toString.
        if (present.toString().toLowerCase().equals("y")) {
            this.present.setText("Present");
            this.present.setTextColor(rootView.getContext().getResources().getColor(android.R.color.holo_green_dark));
        } else if (present.toString().toLowerCase().equals("l")) {
            this.present.setText("Late");
            this.present.setTextColor(rootView.getContext().getResources().getColor(android.R.color.holo_blue_dark));
        } else if (present.toString().toLowerCase().equals("n")) {
            this.present.setText("Absent");
            this.present.setTextColor(rootView.getContext().getResources().getColor(android.R.color.holo_red_dark));
        } else
            this.present.setText(present);
    }

    public void setDay(CharSequence day) {
        this.day.setText(day);
    }

    public void setDateBs(CharSequence dateBs) {
        this.datebs.setText(dateBs);
    }

}
