/*
 * Backs the marks RecyclerView with a list of MarksObject rows. Each row is drawn as a
 * MarkRowHolder showing roll number, name, theory and practical marks on alternating backgrounds,
 * or as a spinner row for the loading marker. The list is taken by reference into the base
 * adapter's items, which every method reads. Tapping a row opens MarksSliderActivity with parallel
 * roll number and student id lists plus the tapped position and the row's section, class, subject
 * and exam ids.
 */
package com.soldedor.teacherapp.marks;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.MarksObject;
import com.soldedor.teacherapp.marks.slider.MarksSliderActivity;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.ArrayList;

public class MarksAdapter extends BaseListAdapter<MarksObject> {

    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    String title;

    public MarksAdapter(ArrayList<MarksObject> ms, String title) {
        this.title = title;
        items = ms;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only yields 0 or 1, so one of these two branches runs for every row.
        if (viewType == viewTypeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_row, parent, false);
            return new MarkRowHolder(v);

        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns viewTypeLoading when the uid test against "load" passes, otherwise viewTypeItem,
        // and onCreateViewHolder picks the layout from this value.
        return items.get(position).getUid() == "load" ? viewTypeLoading : viewTypeItem;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MarkRowHolder) {
            MarkRowHolder viewHolder1 = (MarkRowHolder) holder;;

            // Even positions get gray and odd ones gray2, so positions 0, 1 and 2 come out gray,
            // gray2, gray.
            if(position%2==0)
            {
                viewHolder1.container.setBackgroundColor(viewHolder1.rowView.getContext().getResources().getColor(R.color.gray));
            }
            else
            {
                viewHolder1.container.setBackgroundColor(viewHolder1.rowView.getContext().getResources().getColor(R.color.gray2));
            }

            // The holder's setter names do not match the data: datead shows the roll number,
            // datebs the name, day the theory mark and present the practical mark.
            viewHolder1.setDateAd(items.get(position).getRollno());
            viewHolder1.setDateBs(items.get(position).getName());
            viewHolder1.setDay(items.get(position).getTheory());
            viewHolder1.setPresent(items.get(position).getPractical());

            viewHolder1.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both lists are rebuilt from all items at click time, so index i of roll_list
                    // and of student_id belong to the same row and "pos" points at the tapped
                    // student.
                    ArrayList<String> roll_list = new ArrayList<>();
                    ArrayList<String> student_id = new ArrayList<>();

                    for(int i =0;i<items.size();i++)
                    {
                        roll_list.add(items.get(i).getRollno());
                        student_id.add(items.get(i).getStudentid());
                    }

                    Intent intent = new Intent(v.getContext(), MarksSliderActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("roll_list",roll_list);
                    intent.putExtra("student_id",student_id);
                    // position is captured when the row was bound; removeItem7 calls
                    // notifyDataSetChanged, which rebinds visible rows so this value follows
                    // removals.
                    intent.putExtra("pos",position);
                    intent.putExtra("sectionid",items.get(position).getSectionid());
                    intent.putExtra("classid",items.get(position).getClassid());
                    intent.putExtra("subjectid",items.get(position).getSubjectid());
                    intent.putExtra("examid",items.get(position).getExamid());
                    v.getContext().startActivity(intent);

                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public MarksObject removeItem(int pos) {
        return removeItem7(pos);
    }

    public MarksObject removeItem7(int pos) {
        MarksObject val = items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
        return val;
    }

}
