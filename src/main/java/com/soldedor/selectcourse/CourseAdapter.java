/*
 * Inflates row_course tiles into CourseItemView holders and binds each CourseItem's name and
 * image. On a tap, the handler writes the course's id, name and image to preferences before
 * starting EclassSubjectList for a result, so the next screen can read the chosen class from those
 * keys.
 */
package com.soldedor.selectcourse;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.subject.EclassSubjectList;
import com.soldedor.midasstudent.R;
import com.soldedor.singleauth.selectcourse.CourseItemView;

import java.util.List;

/**
 * Course tiles. Shares the activity's list, so the activity's in-place edits show after a notify.
 * A tap keeps the course as the current class and opens its subjects with request code 489.
 */
public class CourseAdapter extends BaseListAdapter<CourseItem> {

    public CourseAdapter(List<CourseItem> courses, Activity activity) {
        this.items = courses;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_course, viewGroup, false);
        return new CourseItemView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CourseItemView holder = (CourseItemView) viewHolder;
        // The course is captured as a final local for the listener, so a tap reports the item
        // bound at this position when the row was bound.
        final CourseItem course = items.get(position);
        holder.setName(course.getClassName());
        holder.loadImage(course.getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same class id goes under both "tempclassId" and "coursetempclassid", so code
                // that reads either key sees this course.
                writeStringPref(activity, "tempclassId", course.getClassId());
                writeStringPref(activity, "coursetempclassid", course.getClassId());
                writeStringPref(activity, "coursetempclassName", course.getClassName());
                writeStringPref(activity, "coursetempclassImage", course.getImage());
                // The result comes back to the activity's onActivityResult under code 489, not to
                // this adapter.
                activity.startActivityForResult(new Intent(activity, EclassSubjectList.class), 489);
            }
        });
    }
}
