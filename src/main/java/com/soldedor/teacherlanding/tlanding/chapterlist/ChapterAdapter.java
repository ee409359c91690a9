/*
 * Binds a list of Chapter items to RecyclerView rows, showing each chapter's name and its
 * one-based position. Clicking a row opens TeacherChapterList with that chapter's id. The list and
 * activity go into fields inherited from BaseListAdapter, and the list reference is kept rather
 * than copied. The caller can therefore change the list in place and then call
 * notifyDataSetChanged.
 */
package com.soldedor.teacherlanding.tlanding.chapterlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

class ChapterAdapter extends BaseListAdapter<Chapter> {
    public ChapterAdapter(List<Chapter> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_teacherselectsubject, parent, false);

        return new TeacherChapterListView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TeacherChapterListView) {
            TeacherChapterListView view=(TeacherChapterListView)holder;
            view.setName(items.get(position).getChapterName());
            // Numbers are one-based with a trailing dot, e.g. position 0 shows "1." and position 4
            // shows "5.".
            view.setNumber((position+1)+".");

            // A new listener is set on every bind, so a recycled row does not keep the listener
            // from the chapter it showed before.
            view.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent=new Intent(activity, TeacherChapterList.class);
                    intent.putExtra("chapter_id",items.get(position).getChapterId());
                    // class_id is a fixed string and is not taken from the chapter.
                    intent.putExtra("class_id","53");
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }
}
