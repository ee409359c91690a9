/*
 * Turns Subject items into numbered rows with a checkbox and keeps each checkbox click in the
 * item's selected flag, which SubjectList reads when the next button is pressed. The list is the
 * same instance SubjectList refills. Row state lives in the items, not in the views, so it
 * survives recycling.
 */
package com.soldedor.teacherapp.myschool.subjectlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SubjectListAdapter extends BaseListAdapter<Subject> {
    private final int typeItem = 0;
    private final int typeLoading = 1;

    public SubjectListAdapter(List<Subject> items) {
        this.items = items;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selectsubject, parent, false);
            return new SubjectListView(view);
        } else if (viewType == typeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else {
            return null;
        }
    }

    public int getItemViewType(int position) {
        // The space value is compared by reference, so only a field holding the interned "load"
        // literal gives a loading row; the default single space gives a subject row.
        return items.get(position).getSpace() == "load" ? typeLoading : typeItem;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubjectListView) {
            SubjectListView viewHolder = (SubjectListView) holder;
            viewHolder.setName(items.get(position).getSubjectName());
            // Numbers are one-based, so position 0 shows "1".
            viewHolder.setNumber(""+(position+1));
            // While the flag is null, unboxing throws and the box is shown unchecked.
            try{
                viewHolder.check_subject.setChecked(items.get(position).getSelected());
            }catch (NullPointerException e){
                viewHolder.check_subject.setChecked(false);
            }
            // The listener captures the bound position, so each recycled row gets a new listener
            // for its new item when it is rebound.
            viewHolder.check_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // an unset selection counts as unselected, so the first click selects
                    try{
                        if(items.get(position).getSelected()) {
                            items.get(position).setSelected(false);
                        }else{
                            items.get(position).setSelected(true);
                        }
                    }catch (NullPointerException e){
                        items.get(position).setSelected(true);
                    }
                }
            });
            // The row itself gets an empty click listener, so only the checkbox changes the
            // selection.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
           
        }
    }

}
