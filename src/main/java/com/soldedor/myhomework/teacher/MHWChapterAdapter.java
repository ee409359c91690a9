/*
 * Turns the activity's chapter list into numbered rows with alternating backgrounds. Items whose
 * item type matches load get a progress row instead. Tapping a chapter opens question selection
 * with request code 25, so the result comes back to the activity.
 */
package com.soldedor.myhomework.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.questionselection.QuestionSelectionActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class MHWChapterAdapter extends BaseListAdapter<EclassChapter> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. Any other value
     * yields a null holder.
     */
    final private int chapterViewType = 0;
    final private int loadingViewType = 1;
    /**
     * The list is stored by reference, so changes the activity makes show up after
     * notifyDataSetChanged.
     */
    public MHWChapterAdapter(Activity activity,List<EclassChapter> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == chapterViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mhw_chapter,parent,false);
            holder = new MHWChapterViewHolder(v);
        }
        else if( viewType == loadingViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            holder = new ProgressViewHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType() == "load" ? loadingViewType : chapterViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MHWChapterViewHolder)
        {
            final MHWChapterViewHolder h = ((MHWChapterViewHolder) holder);
            // Even positions use gray and odd positions use gray2. The label is the one-based
            // position plus the name, so position 0 named Algebra shows 1. Algebra.
            if(position%2==0)
            {
                ((MHWChapterViewHolder)holder).container.setBackgroundColor(h.rootView.getContext().getResources().getColor(R.color.gray));
            }
            else
                ((MHWChapterViewHolder)holder).container.setBackgroundColor(h.rootView.getContext().getResources().getColor(R.color.gray2));
            ((MHWChapterViewHolder)holder).setChapterText((position+1)+". "+items.get(position).getChapterName());
            // A new listener replaces the old one on every bind and reads items at the captured
            // position when tapped.
            h.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                intent.putExtra("title",items.get(position).getChapterName() );
                intent.setClass(h.rootView.getContext(), QuestionSelectionActivity.class);
                intent.putExtra("Subjectid", items.get(position).getSubjectId());
                intent.putExtra("chapterid",items.get(position).getChapterId());
                // classId comes from MHWChapterActivity's static field, so it reflects the chapter
                // screen created most recently.
                intent.putExtra("classid", MHWChapterActivity.classId);

                // Started from the activity, not the row view, so
                // MHWChapterActivity.onActivityResult receives request code 25.
                activity.startActivityForResult(intent,25 );
            }
        });

        }
        else if(holder instanceof ProgressViewHolder)
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
