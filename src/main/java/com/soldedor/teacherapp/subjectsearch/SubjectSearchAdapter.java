/*
 * Lists subjects for SubjectSearchActivity and, on a tap, saves the chosen subject in shared
 * preferences and opens the screen named by the activity's static target, finishing that activity
 * through its static instance. The list comes from the activity, which refills it and calls
 * notifyDataSetChanged itself. Rows whose name is "load" use a progress row; the rest use
 * class_search_row with ClassViewHolder.
 */
package com.soldedor.teacherapp.subjectsearch;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.attendance.AttendanceActivity;
import com.soldedor.teacherapp.classSubject.fragment.ClassViewHolder;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.teacherapp.homework.HomeworkActivity;
import com.soldedor.teacherapp.homework.addhomework.AddHomeworkActivity;
import com.soldedor.teacherapp.marks.MarksActivity;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SubjectSearchAdapter extends BaseListAdapter<ListItemModel> {

    private final int itemType=0;
    private final int loadingType=1;

    public SubjectSearchAdapter(List<ListItemModel> list){
        super();
        // Keeps the caller's list itself, so changes the activity makes to it show here after a
        // notify.
        this.items=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        if (viewType == itemType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.class_search_row, viewGroup,false);
            return new ClassViewHolder(view);
        } else if (viewType == loadingType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_loading_item, viewGroup, false);
            return new ProgressViewHolder(view);
        }
        // getItemViewType yields only itemType or loadingType, so this line is reached only for
        // another view type.
        return null;
    }

    @Override
    public int getItemViewType(int i) {
        return items.get(i).getName()=="load" ? loadingType : itemType;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ClassViewHolder) {
            ClassViewHolder holder = (ClassViewHolder) viewHolder;
            // Shows getItemId as the row title and getSubtitle below it.
            holder.setName(items.get(position).getItemId());
            holder.setSection(items.get(position).getSubtitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getItemId is stored under subjectKey and getName under subjectIdKey for the
                    // next screen to read.
                    SharedPrefs.putString(view.getContext(), PrefKeys.subjectKey, items.get(position).getItemId());
                    SharedPrefs.putString(view.getContext(), PrefKeys.subjectIdKey, items.get(position).getName());
                    // "attendance", "homework" and "addhomework" each open their screen; "marks"
                    // first opens exam selection (with from=marks) when no exam id is saved, else
                    // MarksActivity; "finish" only closes this screen; any other value does
                    // nothing and the screen stays open.
                    if (SubjectSearchActivity.target.equals("attendance")) {
                        view.getContext().startActivity(new Intent(view.getContext(), AttendanceActivity.class));
                        SubjectSearchActivity.instance.finish();
                    } else if (SubjectSearchActivity.target.equals("homework")) {
                        view.getContext().startActivity(new Intent(view.getContext(), HomeworkActivity.class));
                        SubjectSearchActivity.instance.finish();
                    } else if (SubjectSearchActivity.target.equals("marks")) {
                        // No exam chosen yet: pick one before showing marks
                        if (SharedPrefs.getString(view.getContext(), PrefKeys.examIdKey, "").equals("")) {
                            view.getContext().startActivity(new Intent(view.getContext(), SearchTerminalActivity.class).putExtra("from","marks"));
                            SubjectSearchActivity.instance.finish();
                        } else {
                            view.getContext().startActivity(new Intent(view.getContext(), MarksActivity.class));
                            SubjectSearchActivity.instance.finish();
                        }
                    } else if (SubjectSearchActivity.target.equals("addhomework")) {
                        view.getContext().startActivity(new Intent(view.getContext(), AddHomeworkActivity.class));
                        SubjectSearchActivity.instance.finish();
                    } else if (SubjectSearchActivity.target.equals("finish")) {
                        SubjectSearchActivity.instance.finish();
                    }
                }
            });
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder)viewHolder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public ListItemModel removeItem(int position) {
        return removeAt(position);
    }

    public ListItemModel removeAt(int position) {
        // Removes from the list shared with the activity, so its subjects list loses the item too.
        final ListItemModel model = items.remove(position);
        notifyItemRemoved(position);
        // The full refresh rebinds every row, so click listeners pick up the shifted positions
        // instead of the ones captured at their last bind.
        notifyDataSetChanged();
        return model;
    }
}
