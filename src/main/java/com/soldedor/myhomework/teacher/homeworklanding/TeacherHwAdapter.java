/*
 * Adapts the activity's homework list to a RecyclerView with two kinds of row: a "load" item
 * becomes a progress row, and anything else becomes a homework card filled through TeacherHwView's
 * setters. The list is the same object the activity changes and notifies about, so items are read
 * by position at bind time and again inside the click handlers. Cards with no assigned students
 * show an empty state whose days circle opens the assign screen; other cards show dates and
 * objective and subjective progress.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.assign.AssignStudentActivity;
import com.soldedor.myhomework.teacher.homeworkreport.MyHWReportActivity;
import com.soldedor.myhomework.teacher.viewquestionset.QuestionSaveActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class TeacherHwAdapter extends BaseListAdapter<HomeworkItem> {


    Activity activity;
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder, so
     * the two values must stay distinct.
     */
    private final int hwViewType = 0;
    private final int loadingViewType = 2;


    public TeacherHwAdapter(Activity activity, List<HomeworkItem> items) {
        this.activity = activity;
        // Keeps the caller's list itself, so rows the activity adds appear here once it notifies
        // the adapter.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == hwViewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_hw, parent, false);
            return new TeacherHwView(v);
        } else if (viewType == loadingViewType) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v1);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "load" picks the progress row.
        switch (items.get(position).getType()) {
            case "load":
                return loadingViewType;

            default:
                return hwViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TeacherHwView) {
            TeacherHwView hwView = ((TeacherHwView) holder);
            hwView.setTitle(items.get(position).getTitle());
            hwView.setSubject(items.get(position).getSubjectName());
            hwView.setStudentCount(items.get(position).getAssignedCount() + "");

            // Zero assigned students selects the empty state and skips the dates and progress
            // bars, so the progress setters never receive a zero total from here.
            if (items.get(position).getAssignedCount() == 0) {
                hwView.showEmptyState();

            } else {
                hwView.setDaysRemaining(items.get(position).getRemainingDays());
                hwView.setAssignedDate(items.get(position).getAssignedDate());
                hwView.setSubmitDate(items.get(position).getEndDate());

                // Both bars use the assigned count as their maximum, so 4 objective submissions
                // out of 10 assigned draws a 4/10 bar.
                hwView.setObjectiveProgress(items.get(position).getObjSubmitted(),
                        items.get(position).getAssignedCount());
                hwView.setSubjectiveProgress(items.get(position).getSubSubmitted(),
                        items.get(position).getAssignedCount());
            }

            hwView.dayscontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only acts on an unassigned homework, opening the assign screen with
                    // the master id; on an assigned card it does nothing.
                    if (items.get(position).getAssignedCount() == 0) {
                        activity.startActivity(new Intent(activity, AssignStudentActivity.class)
                                .putExtra("id", items.get(position).getHomeworkMasterId())
                        );
                    }
                }
            });

            hwView.qcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity,
                            QuestionSaveActivity.class)
                            .putExtra("id", items.get(position).getHomeworkMasterId())
                            .putExtra("classname", items.get(position).getClassName())
                            .putExtra("subjectname", items.get(position).getSubjectName())
                    );
                }
            });
            hwView.objbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report receives the student homework master id rather than the master
                    // id, and gets remaining days under the "count" key.
                    activity.startActivity(new Intent(activity,
                            MyHWReportActivity.class)
                            .putExtra("id", items.get(position).getStudentHomeworkMasterId())
                            .putExtra("count", items.get(position).getRemainingDays())
                    );

                }
            });


            // showEmptyState and setDaysRemaining hide views that this bind path does not always
            // show again. Keeping the holder out of the recycled pool stops a hidden view from
            // carrying over to another position.
            holder.setIsRecyclable(false);
        } else if (holder instanceof ProgressViewHolder) {

            ProgressViewHolder loading = (ProgressViewHolder) holder;
            loading.progressBar.setIndeterminate(true);
        }

    }
}
