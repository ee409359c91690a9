/*
 * Binds a list of Homework entries to a RecyclerView, giving each item either a homework row or a
 * loading row. A homework row shows subject, teacher, dates, title and either days remaining or a
 * not-submitted state. Its button starts PlayHomework with the ids PlayHomework reads from its
 * intent, or SubmittedHomeworkActivity once an objective submission date exists.
 */
package com.soldedor.myhomework;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.PlayHomework;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

/**
 * items is inherited from BaseListAdapter and assigned in the constructor.
 */
public class HomeworkAdapter extends BaseListAdapter<Homework> {
    public Activity activity;

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches.
     */
    public final int homeworkViewType = 0;
    public final int loadingViewType = 1;


    public HomeworkAdapter(Activity activity, List<Homework> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == homeworkViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_myhw, parent, false);
            return new SHomeworkViewHolder(view);
        } else if (viewType == loadingViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        // Any view type other than these two codes yields no holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType() == "load" ? loadingViewType : homeworkViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Loading rows hold a ProgressViewHolder, so only homework rows are filled here.
        if (viewHolder instanceof SHomeworkViewHolder) {

            SHomeworkViewHolder row = (SHomeworkViewHolder) viewHolder;
            row.loadTeacherImage(items.get(position).getProfileImage());
            row.setSubject(items.get(position).getSubjectName());
            row.setAssignedBy(items.get(position).getTeacherName());
            row.setAssignedDate(items.get(position).getStartDate());
            row.setSubmitDate(items.get(position).getEndDate());
            row.setTitle(items.get(position).getTitle());
            // A value of 0 still shows a count ("0"); only a negative value, e.g. -2, switches to
            // the not-submitted display.
            if(items.get(position).getRemainingDays()>=0) {
                row.showDaysRemaining("" + items.get(position).getRemainingDays());
            } else {
                row.showNotSubmitted();
            }

            // The listener reads the item at the position captured at bind time, and it does so
            // when the button is clicked, not when the row is bound.
            row.objbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Not yet submitted: open the quiz; otherwise show the submitted homework
                    if (items.get(position).getObjSubmittedDate() == null) {
                        // The extra keys "id", "chapterid", "subjectid" and
                        // "studenthomeworkmasterid" are the ones PlayHomework reads in initViews,
                        // loadData and submitAnswers.
                        activity.startActivity(new Intent(activity, PlayHomework.class)
                                .putExtra("id", items.get(position).getHomeworkMasterId())
                                .putExtra("chapterid", items.get(position).getChapterId())
                                .putExtra("subjectid", items.get(position).getSubjectId())
                                .putExtra("studenthomeworkmasterid", items.get(position).getStudentHomeworkMasterId()));
                    } else {
                        activity.startActivity(new Intent(activity, SubmittedHomeworkActivity.class)
                                .putExtra("homeworkmasterid", items.get(position).getHomeworkMasterId()));

                    }
                }

            });
        }
    }
}
