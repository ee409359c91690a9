/*
 * Shows one row per section. A tap opens the screen for the flow recorded in
 * SectionActivity.currentType and then finishes the hosting activity. The new intent carries the
 * tapped section's id and name plus every static that SectionActivity stores, whichever flow set
 * them.
 */
package com.soldedor.teacherlanding.sections;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.attendance.SingleAttendanceActivity;
import com.soldedor.teacherapp.attendance.multipleattdetail.MultipleAttDetailActivity;
import com.soldedor.teacherapp.homework.edithwfragment.EditHwActivity;
import com.soldedor.teacherapp.homework.homeworkstudent.SingleHomeworkActivity;
import com.soldedor.teacherapp.marks.singles.SingleMarksActivity;
import com.soldedor.util.PrefKeys;

import java.util.ArrayList;

public class SectionAdapter extends BaseListAdapter<SectionItem> {

    public SectionAdapter(Activity activity, ArrayList<SectionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ayear, parent, false);
        return new SectionView(v);
    }
    /**
     * Assigned inside each click before it is used. With a type outside the four cases, it keeps
     * whatever an earlier click set.
     */
    Intent targetIntent;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        SectionView sectionView = (SectionView) holder;
        sectionView.setSection(items.get(position).getName());


        sectionView.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The marksheet, homework and homework-detail flows each map to one screen. Only
                // attendance depends on further state.
                switch (SectionActivity.currentType){
                    case "homeworklanding":
                        targetIntent =  new Intent(activity, EditHwActivity.class);
                        break;
                    case "marksheet":
                        targetIntent =  new Intent(activity, SingleMarksActivity.class);
                        break;
                    case "homeworkdetail":
                        targetIntent =  new Intent(activity, SingleHomeworkActivity.class);
                        break;
                    case "attendance":
                        // Attendance opens the single screen only when sub_type is not "interval"
                        // and the management preference is not "y" in any case. For example,
                        // "daily" with "N" opens SingleAttendanceActivity, while "interval", or
                        // any sub_type with "Y", opens MultipleAttDetailActivity.
                        if(!SectionActivity.subType.equals("interval") && !(readStringPref(view.getContext(), PrefKeys.isManagementKey).toLowerCase().equals("y"))) {
                            targetIntent =  new Intent(activity, SingleAttendanceActivity.class);
                        } else {
                            targetIntent =  new Intent(activity, MultipleAttDetailActivity.class);
                        }
                        break;
                }
                targetIntent = addSectionExtras(targetIntent, position);
                activity.startActivity(targetIntent);
                // Finishing after the start removes the section list from the back stack, so
                // pressing back from the opened screen skips it.
                activity.finish();
            }
        });
    }

    /**
     * Copies every SectionActivity static, whatever the flow. Keys the current type never set
     * carry earlier values or null, and section_id and section always come from the tapped row.
     */
    private Intent addSectionExtras(Intent targetIntent, int position){
        targetIntent.putExtra("section_id", items.get(position).getId());
        targetIntent.putExtra("section",  items.get(position).getName());
        targetIntent.putExtra("classid", SectionActivity.classId);
        targetIntent.putExtra("duration", SectionActivity.duration);
        targetIntent.putExtra("startdate", SectionActivity.startDate);
        targetIntent.putExtra("enddate", SectionActivity.endDate);
        targetIntent.putExtra("syear", SectionActivity.syear);
        targetIntent.putExtra("smonth", SectionActivity.smonth);
        targetIntent.putExtra("datetype", SectionActivity.dateType);
        targetIntent.putExtra("title", SectionActivity.title);
        targetIntent.putExtra("date", SectionActivity.date);
        targetIntent.putExtra("subjectid", SectionActivity.subjectId);
        targetIntent.putExtra("hwdate", SectionActivity.hwDate);
        return targetIntent;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so setSection is only valid after
     * construction.
     */
    public class SectionView extends RecyclerView.ViewHolder {

        @BindView(R.id.date_title)
        TextView section;

        public SectionView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSection(String section){
            this.section.setText(section);
        }
    }
}
