/*
 * Adapter for the routine grid that turns the flat RoutineData list into three kinds of row and
 * also serves a sticky-header decoration. getItemViewType chooses a header, empty or exam row from
 * each item's marker text. onBindViewHolder fills the row, and a header tap opens a picker whose
 * choice scrolls the owning fragment. getHeaderPositionForItem, isHeaderPosition and
 * getHeaderTitle give the decoration the nearest header and its title.
 */
package com.soldedor.teacherlanding.troutine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeader;
import com.soldedor.teacherlanding.homeworklanding.NoContentView;
import com.soldedor.teacherlanding.troutine.model.RoutineData;
import com.soldedor.teacherlanding.troutine.routineviews.RoutineView;
import com.soldedor.util.customView.StickyHeaderDecoration;
import com.soldedor.util.customView.scrollto.MonthPickerDialog;
import com.soldedor.util.customView.scrollto.MonthSelectListener;

import java.util.List;

public class RoutineAdapter extends BaseListAdapter<RoutineData> implements StickyHeaderDecoration.HeaderAdapter{
    /**
     * These view type numbers must match the span lookup in NewRoutineFragment, which gives types
     * 1 and 3 two columns and type 0 one column.
     */
    private final int viewTypeRoutine = 0;
    private final int viewTypeHeader = 1;
    private final int viewTypeNoContent= 3;
    NewRoutineFragment fragment;
    public RoutineAdapter(NewRoutineFragment fragment, List<RoutineData> items, Activity activity){
        this.items = items;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == viewTypeRoutine) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_routine, parent, false);
            return new RoutineView(view);
        }

        if (viewType == viewTypeHeader) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hwheader, parent, false);
            return new HomeworkHeader(view);
        }

        if (viewType == viewTypeNoContent) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_content, parent, false);
            return new NoContentView(view);
        }
        // getItemViewType returns only 0, 1 or 3, so this adapter's own types never reach this
        // null.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The marker is lower-cased first, so "TRUE" also yields a header. Any text other than
        // "true" or "empty" falls through to exam row type 0.
        switch (items.get(position).getDayName().toLowerCase()) {
            case "true":
                return 1;
            case "empty":
                return 3;

            default:
            case "false":
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoutineView) {
            RoutineView routineView = (RoutineView) holder;
            RoutineData item = items.get(position);

            routineView.setSubjectName(item.getStartTime());
            routineView.setExamTime(item.getEndTime());
            routineView.setExamDate(item.getTeacherName());
        }
        else if (holder instanceof HomeworkHeader) {
            HomeworkHeader headerView = (HomeworkHeader) holder;
            RoutineData item = items.get(position);
            headerView.setHeaderText(item.getSlot());
            headerView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index the picker returns goes straight to scrollToRoutine, which treats
                    // it as a position in items.
                    new MonthPickerDialog().show(activity, item.getClasses(), new MonthSelectListener() {
                        @Override
                        public void onItemSelected(int position1) {
                            fragment.scrollToRoutine(position1);
                        }
                    });
                }
            });
        } else if (holder instanceof NoContentView) {
            NoContentView headerView = (NoContentView) holder;
            RoutineData item = items.get(position);
            headerView.setContent("No Routine Found!");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Walks back to the nearest header row, falling back to the first position
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Example: with items [header, exam, exam, header, empty], position 2 walks back to 0 and
        // position 4 stops at 3. A header whose slot is "No Subjects Alvailable" is passed over.
        // itemPosition must be a valid index, since List.get throws otherwise.
        int headerPosition = 0;
        int position = itemPosition;
        do {
            if (items.get(position).getDayName().toLowerCase().equals("true") && !items.get(position).getSlot().equals("No Subjects Alvailable")) {
                headerPosition = position;
                break;
            }
            position -= 1;
        } while (position >= 0);
        return headerPosition;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Position 0 always counts as a header, because the fallback value is also 0.
        return getHeaderPositionForItem(position) == position;
    }

    @Override
    public String getHeaderTitle(int position) {
        return items.get(position).getSlot();
    }

    @Override
    public void bindHeaderView(View header, int pos) {

    }

    @Override
    public int getHeaderLayoutRes(int position) {
        // Every header uses the same layout as the header rows, whatever its position.
        return R.layout.row_hwheader;
    }


}
