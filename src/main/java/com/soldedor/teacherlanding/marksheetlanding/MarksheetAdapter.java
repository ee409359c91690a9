/*
 * Shows the marksheet list in a RecyclerView, where each item's title text decides the row kind: a
 * header, a marksheet entry, or a no-content message. Header rows open a month picker, and the
 * chosen target is passed to the owning fragment's scrollToPosition. Header rows also drive the
 * sticky header decoration through the HeaderAdapter methods, which walk back from any position to
 * the nearest qualifying header. Tapping an entry opens SectionActivity when the item has several
 * sections, or SingleMarksActivity directly when it has one.
 */
package com.soldedor.teacherlanding.marksheetlanding;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.marks.singles.SingleMarksActivity;
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeader;
import com.soldedor.teacherlanding.homeworklanding.HomeworkItem;
import com.soldedor.teacherlanding.homeworklanding.NoContentView;
import com.soldedor.teacherlanding.sections.SectionActivity;
import com.soldedor.teacherlanding.sections.SectionItem;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.StickyHeaderDecoration;
import com.soldedor.util.customView.scrollto.MonthPickerDialog;
import com.soldedor.util.customView.scrollto.MonthSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MarksheetAdapter extends BaseListAdapter<HomeworkItem> implements StickyHeaderDecoration.HeaderAdapter {


    /**
     * Holds the list given to the constructor, not a copy, so every position lookup reads the
     * caller's list as it currently stands.
     */
    List<HomeworkItem> markItems = new ArrayList<>();
    Activity parentActivity;
    private final int viewTypeMarksheet = 0;
    private final int viewTypeHeader = 1;
    private final int viewTypeNoContent = 3;
    NewMarkSheetFragment fragment;
    public MarksheetAdapter(NewMarkSheetFragment fragment, List<HomeworkItem> items, Activity activity) {
        this.markItems = items;
        this.parentActivity = activity;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the three constants gives null. getItemViewType only ever
        // returns these three.
        if (viewType == viewTypeMarksheet) {
            // here inflate your layout
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_grid_progress, parent, false);
            return new MarksheetView(itemView);
        }else if (viewType == viewTypeHeader) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hwheader, parent, false);
            return new HomeworkHeader(itemView);
        }else if (viewType == viewTypeNoContent){
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_no_content, parent, false);
            return new NoContentView(itemView);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The title is matched ignoring case: "true" gives a header, "false" an entry, "empty" the
        // no-content row. Any other title falls back to the entry layout.
        HomeworkItem items = markItems.get(position);
        switch (items.getTitle().toLowerCase()){
            case "true":
                return viewTypeHeader;
            case "false":
                return viewTypeMarksheet;
            case "empty":
                return viewTypeNoContent;
        }
        return viewTypeMarksheet;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MarksheetView) {

            MarksheetView marksheetView = (MarksheetView) holder;
            final HomeworkItem item = markItems.get(position);

            marksheetView.setTitle(item.getDateText());
            // Both counts are strings parsed as ints, so a non-numeric count throws
            // NumberFormatException. For example, failed "3" and all "17" give a total of 20, and
            // the text and the chart both get 20 together with the failed count 3.
            int total = Integer.parseInt(item.getFailedCount()) + Integer.parseInt(item.getAllCount());
            marksheetView.setProgressText(String.valueOf(total), item.getFailedCount());

            marksheetView.setChart(total, Float.parseFloat(item.getFailedCount().toString()));

            marksheetView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // With two or more sections, the names and ids go to SectionActivity as
                    // parallel arrays in list order, with type "marksheet" so that SectionActivity
                    // later routes the section tap to marks. Otherwise the else branch reads
                    // get(0), so it expects at least one section.
                    if(item.getSections().size() > 1){
                        Intent i = new Intent(parentActivity, SectionActivity.class);
                        String[] section = new String[item.getSections().size()];
                        String[] section_id = new String[item.getSections().size()];
                        for(int x =0; x< item.getSections().size(); x++){
                            section[x] = item.getSections().get(x).getName();
                            section_id[x] = item.getSections().get(x).getId();
                        }
                        i.putExtra("type", "marksheet");
                        i.putExtra("section", section);
                        i.putExtra("section_id", section_id);
                        i.putExtra("classid", item.getRowType());
                        i.putExtra("subjectid", item.getSubmittedCount());
                        // The title is built as subtitle followed by the date in brackets, for
                        // example "Maths (Term 1)", and SingleMarksActivity gets the same form.
                        i.putExtra("title", item.getSubtitle() + " (" + item.getDateText() + ")");

                        parentActivity.startActivity(i);
                    }else{
                        Intent intent = new Intent(parentActivity, SingleMarksActivity.class);
                        intent.putExtra("classid", item.getRowType());
                        intent.putExtra("subjectid", item.getSubmittedCount());
                        intent.putExtra("section_id", item.getSections().get(0).getId());
                        intent.putExtra("title", item.getSubtitle() + " (" + item.getDateText() + ")");
                        parentActivity.startActivity(intent);
                    }
                }
            });

        }else if(holder instanceof HomeworkHeader) {


            HomeworkHeader headerView = (HomeworkHeader) holder;

            headerView.setHeaderText(markItems.get(position).getSubtitle());

            headerView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthPickerDialog dialog = new MonthPickerDialog();
                    // The position is read when the header is clicked. The index picked in the
                    // dialog goes to the fragment unchanged.
                    dialog.show(parentActivity, markItems.get(position).getScrollTargets(), new MonthSelectListener() {
                        @Override
                        public void onItemSelected(int scrollTarget) {
                            fragment.scrollToPosition(scrollTarget);
                        }
                    });
                }
            });
        }else if(holder instanceof NoContentView){
            NoContentView noContentView = (NoContentView) holder;
            noContentView.setContent(markItems.get(position).getSubtitle());
        }

    }

    @Override
    public int getItemCount() {
        return markItems.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Steps back one position at a time to the nearest item whose title is "true" and whose
        // subtitle is not the fixed no-subjects text, and returns 0 if none is found. For example,
        // with headers at 0 and 5, position 7 gives 5 and position 4 gives 0. Each step logs the
        // title and subtitle.
        int headerPosition = 0;
        do {
            Logger.log("header--->"+markItems.get(itemPosition).getTitle());
            Logger.log("header--->"+markItems.get(itemPosition).getSubtitle());
            if (markItems.get(itemPosition).getTitle().toLowerCase().equals("true") && !markItems.get(itemPosition).getSubtitle().equals("No Subjects Alvailable")) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayoutRes(int headerPosition) {

        return R.layout.row_hwheader;
    }

    @Override
    public void bindHeaderView(View headerView, int headerPosition) {

    }

    @Override
    public boolean isHeaderPosition(int itemPosition) {
        // A position counts as a header only when the backward search stops on it. A "true" row
        // with the no-subjects subtitle is therefore not a header, except at position 0, where the
        // fallback also returns 0.
        return getHeaderPositionForItem(itemPosition) == itemPosition;
    }

    @Override
    public String getHeaderTitle(int headerPosition) {
        // Uses the same subtitle that onBindViewHolder shows in the header row, so the sticky
        // header and the in-list header read the same.
        return markItems.get(headerPosition).getSubtitle();
    }




}
