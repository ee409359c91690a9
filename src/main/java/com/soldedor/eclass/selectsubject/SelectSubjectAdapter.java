/*
 * Shows the selection screen's subjects as numbered checkbox rows. The adapter keeps the same list
 * object the activity fills, so the activity's notifyDataSetChanged calls redraw it. Ticks are
 * written straight into the items, and the activity's next_btn later reads them to build the
 * comma-joined id string. Items whose category matches "load" get an indeterminate spinner row
 * instead.
 */
package com.soldedor.eclass.selectsubject;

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

public class SelectSubjectAdapter extends BaseListAdapter<SubjectItem> {
    // View types for subject rows and the loading row
    private final int viewTypeChapter = 0, viewTypeLoading = 1;

    /**
     * The caller's list reference is stored as is, so items the activity adds or removes appear
     * after it notifies the adapter.
     */
    public SelectSubjectAdapter(List<SubjectItem> items) {
        this.items = items;
    }

    //Creating viewHolder for chapterItem and progressViewHolder for loading state

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subject rows reuse the practice chapter row layout and its view holder, which supplies
        // the name, number and checkbox.
        if (viewType == viewTypeChapter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_practice_chapter, parent, false);
            return new PracticeChapterView(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // Compares the category to "load" with ==. Any other category, including null, gives the
        // subject row type.
        return items.get(position).getCategory() == "load" ? viewTypeLoading : viewTypeChapter;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PracticeChapterView) {

            final PracticeChapterView subjectitemview = (PracticeChapterView) holder;

            //setting data to ChapterItem ViewHolder
            subjectitemview.setName(items.get(position).getSubjectName());
            // Numbering is one-based, so position 0 shows "1. ".
            subjectitemview.setNumber((position + 1) + ". ");
            // If reading the selection throws NullPointerException, the box is shown unchecked.
            try {
                subjectitemview.check_chapter.setChecked(items.get(position).getSelected());
            }catch (NullPointerException e){
                subjectitemview.check_chapter.setChecked(false);
            }

            // Flips the item's selected flag in place to keep it in step with the checkbox, which
            // toggles itself on click. If reading the flag throws NullPointerException, the item
            // becomes selected, so the first tap on an unset item ticks it.
            subjectitemview.check_chapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (items.get(position).getSelected()) {
                            items.get(position).setSelected(false);
                        } else {
                            items.get(position).setSelected(true);
                        }
                    }catch (NullPointerException e){
                        items.get(position).setSelected(true);
                    }
                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            //setting progressBar indefinite
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

}
