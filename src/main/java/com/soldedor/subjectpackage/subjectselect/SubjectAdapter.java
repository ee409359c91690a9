/*
 * Shows subjects as numbered, checkable rows and keeps each item's selected flag in step with
 * taps. Rows reuse the practice-chapter row view. getItemViewType chooses between that row and a
 * loading row, and onBindViewHolder sets the name, a 1-based number, the checkbox state and two
 * click listeners. Both listeners flip the flag on the shared item list, which
 * SelectSubjectActivity later reads to collect the selection.
 */
package com.soldedor.subjectpackage.subjectselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.chapterlist.PracticeChapterView;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SubjectAdapter extends BaseListAdapter<SubjectItem> {


    /**
     * Private constants that getItemViewType and onCreateViewHolder share to agree on row kinds.
     */
    final private int viewTypeItem = 0;
    final private int viewTypeLoading = 1;

    /**
     * The list is kept by reference, so the caller can change it and then notify the adapter.
     */
    public SubjectAdapter(List<SubjectItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == this.viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_practice_chapter, parent, false);
            return new PracticeChapterView(view);
        } else if (viewType == this.viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getCategory() == "load" ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PracticeChapterView) {
            PracticeChapterView h = (PracticeChapterView) holder;
            h.setName(items.get(position).getSubjectName());
            // Numbers are 1-based: position 0 is labelled "1. " and position 4 "5. ".
            h.setNumber((position + 1) + ". ");

          // If reading the flag throws NullPointerException, the checkbox is shown unchecked.
          try {
              h.check_chapter.setChecked(items.get(position).getSelected());
          }catch (NullPointerException e){
              h.check_chapter.setChecked(false);
          }
            h.showUnlocked();

            // A checkbox tap only flips the flag, because the checkbox already changes its own
            // checked state when clicked.
            h.check_chapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If reading the flag throws NullPointerException, the item is treated as
                    // unselected, so the tap selects it.
                    try {


                        if (items.get(position).getSelected()) {
                            items.get(position).setSelected(false);
                        } else {
                            items.get(position).setSelected(true);
                        }
                    } catch (NullPointerException e) {
                        items.get(position).setSelected(true);
                    }
                }
            });
            // A tap elsewhere on the row flips the same flag, then rebinds the row so the checkbox
            // shows the new state.
            h.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {


                        if (items.get(position).getSelected()) {
                            items.get(position).setSelected(false);
                        } else {
                            items.get(position).setSelected(true);
                        }
                    } catch (NullPointerException e) {
                        items.get(position).setSelected(true);
                    }
                    notifyItemChanged(position);
                }
            });


        } else if (holder instanceof ProgressViewHolder) {

            ProgressViewHolder h = (ProgressViewHolder) holder;
            // Loading rows show an indeterminate spinner, since they have no progress value.
            h.progressBar.setIndeterminate(true);
        }


    }

}
