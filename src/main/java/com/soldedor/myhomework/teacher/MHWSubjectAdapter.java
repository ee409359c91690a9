/*
 * Renders each subject with its name, image and question progress. Tapping a subject opens
 * MHWChapterActivity with request code 25, passing the class id held in MHWSubjectActivity's
 * static field.
 */
package com.soldedor.myhomework.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class MHWSubjectAdapter extends BaseListAdapter<SubjectItem> {

    final private int rowViewType = 0;
    final private int loadingViewType = 1;
    /**
     * Set in the constructor and used to build and start the chapter intent, so the result returns
     * to MHWSubjectActivity.
     */
    Activity activity;
    public MHWSubjectAdapter(Activity activity,List<SubjectItem> items) {
        this.items = items;
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == rowViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mhw_subject,parent,false);
            holder = new MHWSubjectViewHolder(v);
        }
        else if( viewType == loadingViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            holder = new ProgressViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Here the category, not the item type as in the chapter adapter, selects the progress
        // row. Any other category gets a subject row.
        return items.get(position).getCategory() == "load" ? loadingViewType : rowViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MHWSubjectViewHolder)
        {
            final MHWSubjectViewHolder h = ((MHWSubjectViewHolder) holder);
            h.setName(items.get(position).getSubjectName());
            h.loadImage(items.get(position).getImage());
            // QA progress fills the subtitle, which setSubname hides for null or for the text
            // null.
            h.setSubname(items.get(position).getQaProgress());
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, MHWChapterActivity.class);
                    intent.putExtra("classid", MHWSubjectActivity.classId);
                    intent.putExtra("Subjectid", items.get(position).getSubjectId());
                    // Started from the activity so MHWSubjectActivity.onActivityResult sees
                    // request code 25.
                    activity.startActivityForResult(intent,25 );
                }
            });
        }
        else if(holder instanceof ProgressViewHolder)
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
