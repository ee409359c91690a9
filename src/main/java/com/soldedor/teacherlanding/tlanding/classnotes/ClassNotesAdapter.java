/*
 * Shows NoteSubject items as note cards in a RecyclerView. Each card gets the note count, the
 * chapter count and the subject name, and its add area opens AddNotesActivity. The list is kept by
 * reference, so Classnotes can fill it afterwards and call notifyDataSetChanged.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.tlanding.AddNotesActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ClassNotesAdapter extends BaseListAdapter<NoteSubject> {

    public ClassNotesAdapter(List<NoteSubject> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notes, parent, false);

        return new ClassNotesView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassNotesView) {
            ClassNotesView view=(ClassNotesView)holder;
            // The counts are Strings, so setText shows them as text, e.g. "13/15". An int argument
            // would be looked up as a string resource id instead.
            view.notes_count.setText(items.get(position).getNotesCount());
            view.chapters_count.setText(items.get(position).getChaptersCount());
            view.subject_name.setText(items.get(position).getSubjectName());
            // Every card opens the same AddNotesActivity; no subject data is put into the intent.
            view.layout_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, AddNotesActivity.class));
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * The row count is exactly the list size, with no extra row for a loading footer.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
