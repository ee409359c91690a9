/*
 * Shows one day's homework as a grid of rows, where each row's title string picks its kind: class
 * header, subject progress cell, or "no subjects" placeholder. The row list is shared with the
 * fragment that fills it, and this adapter only reads it. getItemViewType maps titles to view
 * types, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and wires
 * the tap that opens either the section chooser or a single homework screen. The
 * StickyHeaderDecoration.HeaderAdapter methods let a decoration find the header above any row by
 * walking back through the same list.
 */
package com.soldedor.teacherlanding.homeworkdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.homeworkstudent.SingleHomeworkActivity;
import com.soldedor.teacherlanding.homeworklanding.HomeworkHeader;
import com.soldedor.teacherlanding.homeworklanding.HomeworkItem;
import com.soldedor.teacherlanding.homeworklanding.NoContentView;
import com.soldedor.teacherlanding.sections.SectionActivity;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailAdapter extends BaseListAdapter<HomeworkItem> implements StickyHeaderDecoration.HeaderAdapter {
    /**
     * The progress type must stay 0, because the fragment's span lookup compares against the
     * literal 0 to give progress cells one column.
     */
    private final int VIEW_TYPE_PROGRESS = 0;
    private final int VIEW_TYPE_HEADER = 1;
    private final int VIEW_TYPE_NO_CONTENT = 3;
    /**
     * Replaced by the constructor with the caller's list, so rows added or cleared by the caller
     * show up after notifyDataSetChanged.
     */
    List<HomeworkItem> items = new ArrayList<>();
    Activity activity;
    /**
     * Highest position that has faded in so far. It only grows and is never reset, so a later
     * reload does not fade rows at positions already reached.
     */
    private int lastAnimatedPosition = -1;

    public HomeworkDetailAdapter(List<HomeworkItem> rows, Activity activity) {
        this.items = rows;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields these three values, so the final null return is never
        // reached.
        if (viewType == VIEW_TYPE_PROGRESS) {
            View v;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_grid_progress, parent, false);
            return new HwProgressView(v);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hwheader, parent, false);
            return new HomeworkHeader(v1);
        } else if (viewType == VIEW_TYPE_NO_CONTENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_content, parent, false);
            return new NoContentView(v);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows titled "true" (any case) are headers and "empty" rows are placeholders. "false" and
        // any other title fall back to a progress cell.
        switch (items.get(position).getTitle().toLowerCase()) {
            case "true":
                return VIEW_TYPE_HEADER;
            case "false":
                return VIEW_TYPE_PROGRESS;
            case "empty":
                return VIEW_TYPE_NO_CONTENT;
        }
        return VIEW_TYPE_PROGRESS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof HwProgressView) {
            HwProgressView holder = (HwProgressView) holder1;
            // The listener below captures this item, so a tap acts on the row bound here even if
            // the holder is recycled later.
            HomeworkItem item = items.get(position);
            holder.setSubjectName(item.getDateText());
            // The chart's maximum comes from the not-submitted count and its filled value from the
            // passed count, both converted with Float.valueOf.
            holder.setProgress(Float.valueOf(item.getNotSubmittedCount()),Float.valueOf(item.getPassedCount()));
            animateItem(holder.itemView, position);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With two or more sections the user must first pick one, so the parallel name
                    // and id arrays go to SectionActivity. Otherwise the only section's id goes
                    // straight to SingleHomeworkActivity.
                    if (item.getSections().size() > 1) {

                        Intent intent = new Intent(activity, SectionActivity.class);
                        String[] sections = new String[item.getSections().size()];
                        String[] sections_id = new String[item.getSections().size()];
                        // Index i in sections and sections_id refers to the same section, and the
                        // receiving screen relies on that pairing.
                        for (int i = 0; i < item.getSections().size(); i++) {
                            sections[i] = item.getSections().get(i).getName();
                            sections_id[i] = item.getSections().get(i).getId();
                        }
                        intent.putExtra("type", "homeworkdetail");
                        intent.putExtra("section", sections);
                        intent.putExtra("section_id", sections_id);
                        // The row type is sent as the class id and the submitted count as the
                        // subject id, matching the keys used in the single-section branch.
                        intent.putExtra("classid", item.getRowType());
                        intent.putExtra("subjectid", item.getSubmittedCount());
                        // The date comes from the fragment's static field, so it is whatever date
                        // was last loaded or picked.
                        intent.putExtra("hwdate", HomeworkDetailFragment.selectedDate);
                        activity.startActivity(intent);

                    } else {
                        Intent intent = new Intent(activity, SingleHomeworkActivity.class);
                        String class_id=item.getRowType();
                        Logger.log("class id-->"+ class_id);
                        String sections_id=item.getSections().get(0).getId();
                        String subjectid=item.getSubmittedCount();
                        intent.putExtra("classid",class_id);
                        intent.putExtra("section_id",sections_id);
                        intent.putExtra("subjectid",subjectid);
                        intent.putExtra("hwdate", HomeworkDetailFragment.selectedDate);
                        activity.startActivity(intent);
                    }
                }
            });

        } else if (holder1 instanceof HomeworkHeader) {
            HomeworkHeader holder = (HomeworkHeader) holder1;
            holder.setHeaderText(items.get(position).getSubtitle());

        }else if (holder1 instanceof NoContentView) {
            NoContentView holder = (NoContentView) holder1;
            holder.setContent(items.get(position).getSubtitle());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void animateItem(View root, int position) {
        // Fades in a row only when scrolling reaches a new, lower position. Scrolling back up
        // leaves earlier rows unanimated.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            root.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    // walks back to the nearest class header row, falling back to the first row
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // itemPosition must be a valid index. The row is checked before the i <= 0 test, so row 0
        // is still examined. With rows [header0, cell1, cell2, header3], position 2 returns 0 and
        // position 3 returns 3.
        for (int i = itemPosition; ; i--) {
            Logger.log("header--->" + items.get(i).getTitle());
            Logger.log("header--->" + items.get(i).getSubtitle());
            // A header row whose subtitle is exactly this literal is skipped and the walk keeps
            // going back.
            if (items.get(i).getTitle().toLowerCase().equals("true") && !items.get(i).getSubtitle().equals("No Subjects Alvailable")) {
                return i;
            }
            if (i <= 0) {
                return 0;
            }
        }

    }

    @Override
    public boolean isHeaderPosition(int position) {
        // A row is a header when the walk back stops on itself. Position 0 always qualifies
        // because of the fallback.
        return getHeaderPositionForItem(position) == position;
    }

    @Override
    public String getHeaderTitle(int position) {
        // For header rows the subtitle holds the class name, which is why it is used as the header
        // title.
        return items.get(position).getSubtitle();
    }

    @Override
    public void bindHeaderView(View v, int position) {

    }

    @Override
    public int getHeaderLayoutRes(int position) {
        // Sticky headers reuse the same layout as inline header rows.
        return R.layout.row_hwheader;
    }
}
