/*
 * Fills a list of numbered subject rows and opens the chapter screen for the tapped subject. Each
 * row shows the subject name and its 1-based position. A tap starts TeacherChapterList with the
 * subject's id and the class id saved in shared preferences.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.tlanding.chapterlist.TeacherChapterList;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

class SubjectListAdapter extends BaseListAdapter<SubjectItem> {
    public SubjectListAdapter(List<SubjectItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every view type gets the same subject row layout, so this method only ever creates
        // TeacherSubjectListView holders.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacherselectsubject, parent, false);
        return new TeacherSubjectListView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherSubjectListView) {
            TeacherSubjectListView teacherSubjectListView = (TeacherSubjectListView) holder;
            teacherSubjectListView.setName(items.get(position).getSubjectName());
            // Numbers are 1-based with a trailing dot: position 0 shows "1." and position 4 shows
            // "5.".
            teacherSubjectListView.setNumber(position + 1 + ".");

            teacherSubjectListView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent = new Intent(activity, TeacherChapterList.class);
                    // The position captured when the row was bound picks the item. class_id falls
                    // back to an empty string when no class id has been saved.
                    intent.putExtra("subject_id", items.get(position).getSubjectId());
                    intent.putExtra("class_id", SharedPrefs.getString2(activity, PrefKeys.classIdKey, ""));
                    activity.startActivity(intent);
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
