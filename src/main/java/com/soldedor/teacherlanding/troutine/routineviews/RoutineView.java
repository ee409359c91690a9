/*
 * Row holder for an exam entry in a RecyclerView, binding three text views by id through
 * ButterKnife and writing the subject, time and date into them.
 */
package com.soldedor.teacherlanding.troutine.routineviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RoutineView extends RecyclerView.ViewHolder  {

    @BindView(com.soldedor.midasstudent.R.id.tv_subjectname)
    TextView subjectname;
    @BindView(com.soldedor.midasstudent.R.id.tv_examdate)
    TextView exam_date;
    @BindView(com.soldedor.midasstudent.R.id.tv_examtime)
    TextView exam_time;
    View itemView;

    public RoutineView(View itemView) {
        super(itemView);

        this.itemView=itemView;
        // Binding must happen before any setter is called, or the text view fields are still null.
        ButterKnife.bind(this, itemView);
    }

    public void setSubjectName(String name){
        subjectname.setText(name);
    }

    public void setExamTime(String name){
        exam_time.setText(name);
    }

    /**
     * Only the date gets a label, so a date of "12-05" is shown as "Date : 12-05", while subject
     * and time appear bare.
     */
    public void setExamDate(String name){
        exam_date.setText("Date : "+name);
    }

}
