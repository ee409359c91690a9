/*
 * Binds each StudentAttendance2 in the list shared with the detail activity to a grid cell that
 * shows a name, a photo, a "present out of days" line, a percentage and a progress bar. The item
 * count and every row follow whatever the activity has put in that list before it notifies.
 */
package com.soldedor.teacherapp.attendance.multipleattdetail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;

import java.util.List;

public class MultipleAttDetailAdapter extends BaseListAdapter<StudentAttendance2> {

    List<StudentAttendance2> students;

    Activity activity;

    public MultipleAttDetailAdapter(List<StudentAttendance2> students, Activity activity) {
        this.students = students;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multipleatt, parent, false);
        return new MultipleAttDetailView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MultipleAttDetailView){
            MultipleAttDetailView h = (MultipleAttDetailView) holder;

            StudentAttendance2 student = students.get(position);

            // The counts arrive as strings and are parsed here; a non-numeric value throws
            // NumberFormatException while the row is bound.
            int days = Integer.parseInt(student.getDays());
            h.setFraction(student.getDays(),student.getPresent());

            // The percentage text counts only present days, while the bar counts present plus
            // late. For example, days 20, present 15 and late 3 give "75%" and a bar at 90.
            h.setPercent(Float.parseFloat(student.getPresent())/days * 100);
            h.setProgress((Float.parseFloat(student.getPresent())+Float.parseFloat(student.getLate()))/days * 100);

            h.setName(student.getName());
            h.loadImage(student.getImage());
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }
}
