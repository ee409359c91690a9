/*
 * Row holder for an attendance report. It binds a class-name label, a progress bar and a total
 * label. bindAttendance picks one of three displays from the report's numeric strings: percentages
 * when the present percentage is positive, an empty flat bar with the student count when present
 * is below one, and raw counts out of all students otherwise. Every number is parsed with
 * Integer.parseInt, so a value that is not numeric throws NumberFormatException.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.attendance.AttendanceReport;

public class TattendanceView extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_classname)
    TextView classname;

    @BindView(R.id.pd_progress)
    ProgressBar pd;

    @BindView(R.id.tv_total)
    TextView total;

    boolean hasData = false;
    View rowView;

    public TattendanceView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The row view is kept so that bindAttendance can reach resources for the drawables.
        rowView = itemView;
    }


    public void setClassName(String classNameDetail) {

        classname.setText(classNameDetail);

    }

    public void bindAttendance(AttendanceReport item) {
        // The attendance drawable is set again on every bind because the no-data branch swaps in
        // the flat drawable, and a recycled holder would otherwise keep that one.
        pd.setProgressDrawable(rowView.getResources().getDrawable(R.drawable.attendanceprogress));

        if (Integer.parseInt(item.getPercentage()) > 0) {
            // Late is counted as present in the label. With 70 present, 10 late and 20 absent: max
            // 100, primary 70, secondary 80, label "80% present".
            int max = (Integer.parseInt(item.getPercentage())) + (Integer.parseInt(item.getLatePercent())) + (Integer.parseInt(item.getAbsentPercent()));
            int progress = Integer.parseInt(item.getPercentage()) + Integer.parseInt(item.getLatePercent());
            pd.setMax(max);
            pd.setProgress(Integer.parseInt(item.getPercentage()));
            pd.setSecondaryProgress(Integer.parseInt(item.getPercentage()) + Integer.parseInt(item.getLatePercent()));
            total.setText(progress + "% present");
        }

        /*it may happen no attendance is logged for that period, so present will be
        0 or less. In that case, simple progress bar with max 1 and progress 0.
        At the center of the progress bar, No. of students will be shown.*/
        else if (Integer.parseInt(item.getPresent()) < 1) {
            total.setText(item.getAll() + " students");
            pd.setProgressDrawable(rowView.getResources().getDrawable(R.drawable.flat_progress));
            pd.setMax(1);
            pd.setProgress(0);
            pd.setSecondaryProgress(0);
        } else {
            // With all 30, present 20 and late 4: max 30, primary 20, secondary 24, label "24 out
            // of 30 present".
            int max = Integer.parseInt(item.getAll());
            pd.setMax(max);
            pd.setProgress(Integer.parseInt(item.getPresent()));
            pd.setSecondaryProgress(Integer.parseInt(item.getPresent()) + Integer.parseInt(item.getLateCount()));

            total.setText(Integer.parseInt(item.getPresent()) + Integer.parseInt(item.getLateCount()) + " out of " + item.getAll() + " present");
        }

    }
}
