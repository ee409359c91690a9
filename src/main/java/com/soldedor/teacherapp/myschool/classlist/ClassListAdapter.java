/*
 * Turns ClassInfo items into rows that read as name and section, for example "Grade 5 (A)".
 * Tapping a row opens the subject picker for that class. The item list is the same instance
 * ClassList fills, so its notifyDataSetChanged calls redraw these rows.
 */
package com.soldedor.teacherapp.myschool.classlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.subjectlist.SubjectList;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ClassListAdapter extends BaseListAdapter<ClassInfo> {
    private final int typeItem = 0;
    private final int typeLoading = 1;
    Activity activity44;

    public ClassListAdapter(Activity activity,List<ClassInfo> items) {
        this.items = items;
        this.activity44=activity;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_name, parent, false);
            return new ClassView(view);
        } else if (viewType == typeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    public int getItemViewType(int position) {
        // The space value is compared by reference, so a loading row is chosen only when the field
        // holds the same interned "load" literal; the default single space gives an item row.
        return items.get(position).getSpace() == "load" ? typeLoading : typeItem;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassView) {
            ClassView viewHolder = (ClassView) holder;
            viewHolder.setName(items.get(position).getClassName() + " (" + items.get(position).getSection() + ")");
           viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the ids under the classid and sectionid keys that SubjectList reads,
                    // then closes this screen so back does not return to it.
                    v.getContext().startActivity(new Intent(v.getContext(), SubjectList.class).
						putExtra("classid", items.get(position).getClassId()).
						putExtra("sectionid", items.get(position).getSectionId()));
                    activity44.finish();
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
