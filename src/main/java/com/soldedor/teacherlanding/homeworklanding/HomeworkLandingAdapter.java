/*
 * Drives a homework list whose rows are headers, homework entries or empty-state messages, chosen
 * by each item's title string. Homework rows show a status icon and progress bar. Tapping one,
 * unless the management preference is "y", sends the teacher either to SectionActivity when the
 * entry has several sections, or, for a single section, to EditHwActivity directly or through a
 * dialog. Header rows open a month picker that asks the fragment to scroll, and the same headers
 * back the sticky-header decoration through a backward scan. Every launched screen reads the date
 * from HomeworkLandingFragment.selectedDate at the moment of the click.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.edithwfragment.EditHwActivity;
import com.soldedor.teacherapp.homework.homeworkstudent.HomeWorkStudentActivity;
import com.soldedor.teacherlanding.sections.SectionActivity;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.StickyHeaderDecoration;
import com.soldedor.util.customView.scrollto.MonthPickerDialog;
import com.soldedor.util.customView.scrollto.MonthSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeworkLandingAdapter extends BaseListAdapter<HomeworkItem> implements StickyHeaderDecoration.HeaderAdapter {

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int typeLanding = 0;
    private final int typeHeader = 1;
    private final int typeNoContent = 3;
    /**
     * The constructor keeps the list it is given without copying it, so setExtra and setStatusText
     * after a save change the caller's items too.
     */
    List<HomeworkItem> items=new ArrayList<>();
    Activity activity;
    /**
     * Starts at -1 so row 0 fades in. Afterwards only positions above the highest one already
     * animated fade in, so scrolling back up does not replay the animation.
     */
    private int lastAnimatedPosition = -1;
    HomeworkLandingFragment fragment;
    public HomeworkLandingAdapter(List<HomeworkItem> items, Activity activity,HomeworkLandingFragment fragment) {
        this.items = items;
        this.activity=activity;
        this.fragment=fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unknown type, and getItemViewType returns just these three codes.
        RecyclerView.ViewHolder vh = null;
        if (viewType == typeLanding) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hwlanding, parent, false);
            vh = new HomeworkLandingView(v);
        } else if (viewType == typeHeader) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hwheader, parent, false);
            vh = new HomeworkHeader(v);
        } else if (viewType == typeNoContent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_content, parent, false);
            vh = new NoContentView(v);
        }
        return vh;
    }

    // "true" marks a header row, "false" a homework row
    @Override
    public int getItemViewType(int position) {
        // The match ignores case, and every title other than "true" or "false", including "empty",
        // gives a no-content row. Titles must be non-null or toLowerCase throws.
        switch (items.get(position).getTitle().toLowerCase()) {
            case "true":
                return typeHeader;
            case "false":
                return typeLanding;
            case "empty":
                return typeNoContent;
            default:
                return typeNoContent;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeworkLandingView) {
            final HomeworkLandingView viewHolder2 = (HomeworkLandingView) holder;
            final HomeworkItem item = items.get(position);
            // This test is case-sensitive: only "Y" gets the black check, and "y" or anything else
            // gets the red cross.
            if (item.getStatusText().equals("Y")) {
                viewHolder2.setStatusIcon(R.drawable.ic_check);
                viewHolder2.setStatusTint(R.color.black);
            } else {
                viewHolder2.setStatusIcon(R.drawable.ic_cross);
                viewHolder2.setStatusTint(R.color.red_color);
            }
            viewHolder2.setSubjectName(item.getDateText());
            // The not-submitted count and the passed count go through Float.valueOf before
            // setProgress gets them.
            viewHolder2.setProgress(Float.valueOf(item.getNotSubmittedCount()), Float.valueOf(item.getPassedCount()));
            viewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When the stored management flag is "y" in any case, the click does nothing.
                    if (!readStringPref(view.getContext(), PrefKeys.isManagementKey).toLowerCase().equals("y")) {
                        // With several sections, names and ids go into two parallel arrays in list
                        // order. For example, three sections give two arrays of length 3 whose
                        // matching indexes belong to the same section.
                        if (item.getSections().size() > 1) {
                            Intent intent = new Intent(activity, SectionActivity.class);
                            String[] sections = new String[item.getSections().size()];
                            String[] sectionids = new String[item.getSections().size()];

                            for (int i = 0; i < item.getSections().size(); i++) {
                                sections[i] = item.getSections().get(i).getSectionName();
                                sectionids[i] = item.getSections().get(i).getSectionId();
                            }
                            intent.putExtra("type", "homeworklanding");
                            intent.putExtra("section", sections);
                            intent.putExtra("section_id", sectionids);
                            // The class id extra comes from getRowType and the subject id extra
                            // from getSubmittedCount. The same mapping is used in every intent and
                            // in the save call.
                            intent.putExtra("classid", item.getRowType());
                            intent.putExtra("subjectid", item.getSubmittedCount());
                            intent.putExtra("date", HomeworkLandingFragment.selectedDate);
                            activity.startActivity(intent);
                        } else {

                            // Status "n" leads to the not-assigned dialog. Otherwise an extra of
                            // "y" leads to the already-assigned dialog, and anything else opens
                            // the editor directly.
                            if (item.getStatusText().toLowerCase().equals("n")) {
                                showNotAssignedDialog(position);
                            } else if (item.getExtra().toLowerCase().equals("y")) {
                                showAlreadyAssignedDialog(position);
                            } else {
                                Intent intent = new Intent(activity, EditHwActivity.class);
                                intent.putExtra("classid", item.getRowType());
                                intent.putExtra("subjectid", item.getSubmittedCount());
                                intent.putExtra("section_id", item.getSections().get(0).getSectionId());
                                intent.putExtra("date", HomeworkLandingFragment.selectedDate);
                                activity.startActivity(intent);
                            }
                        }
                    }


                }
            });
            animateNewItem(viewHolder2.itemView, position);
        } else if (holder instanceof HomeworkHeader) {
            HomeworkHeader headerViewHolder = (HomeworkHeader) holder;
            headerViewHolder.setHeaderText(items.get(position).getSubtitle());
            headerViewHolder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonthPickerDialog dialof=new MonthPickerDialog();
                            // Offers the scroll targets stored on this header item. The index the
                            // user picks is passed unchanged to the fragment's scrollToPosition.
                            dialof.show(activity, items.get(position).getScrollTargets(), new MonthSelectListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    fragment.scrollToPosition(index);
                                }
                            });
                        }
                    });
        } else if (holder instanceof NoContentView) {
            NoContentView noContentView = (NoContentView) holder;
            // The empty-state row shows the item's subtitle as its message.
            noContentView.setContent(items.get(position).getSubtitle());
        }
    }

    /**
     * Reuses the attendance condition layout. tv_set opens the editor, tv_clear opens the student
     * homework screen, and tv_cancel only dismisses.
     */
    private void showAlreadyAssignedDialog(final int position) {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_attendance_condition);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvClear = (TextView) dialog.findViewById(R.id.tv_clear);
        TextView tvApply = (TextView) dialog.findViewById(R.id.tv_set);
        tvTitle.setText("Homework has already been assigned." + "\n" + "What would you like to do next?");
        tvApply.setText("Create" + "\n" + "Homework");
        tvClear.setText("Check" + "\n" + "Homework");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(activity, EditHwActivity.class);
                // The position was captured when the dialog opened, so the item at that index is
                // read again at click time.
                intent.putExtra("classid", items.get(position).getRowType());
                intent.putExtra("subjectid", items.get(position).getSubmittedCount());
                intent.putExtra("section_id", items.get(position).getSections().get(0).getSectionId());
                intent.putExtra("date", HomeworkLandingFragment.selectedDate);
                activity.startActivity(intent);

            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, HomeWorkStudentActivity.class);
                intent.putExtra("classid", items.get(position).getRowType());
                intent.putExtra("section_id", items.get(position).getSections().get(0).getSectionId());
                intent.putExtra("subjectid", items.get(position).getSubmittedCount());
                // This screen takes the date under the key "hwdate", not "date".
                intent.putExtra("hwdate", HomeworkLandingFragment.selectedDate);
                activity.startActivity(intent);

            }
        });
        dialog.show();
    }

    /**
     * Same layout and button roles as the already-assigned dialog, except that tv_clear saves the
     * assignment to the server instead of opening a screen.
     */
    private void showNotAssignedDialog(final int position) {
        final Dialog dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_attendance_condition);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvClear = (TextView) dialog.findViewById(R.id.tv_clear);
        TextView tvApply = (TextView) dialog.findViewById(R.id.tv_set);
        tvTitle.setText("Homework has not been assigned. " + '\n' + " What would you like to do?");
        tvApply.setText("Create" + "\n" + "Homework");
        tvClear.setText("Assign" + "\n" + "Homework");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, EditHwActivity.class);
                intent.putExtra("classid", items.get(position).getRowType());
                intent.putExtra("subjectid", items.get(position).getSubmittedCount());
                intent.putExtra("section_id", items.get(position).getSections().get(0).getSectionId());
                intent.putExtra("date", HomeworkLandingFragment.selectedDate);
                activity.startActivity(intent);

            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the class id, the first section's id, the subject id, the selected date
                // and "y" while a "Saving..." progress is shown.
                new ApiCallHandler().setActivity(activity).showProgress("Saving...", false).setJsonCall(
                        AppController.apiServiceFor(activity).saveHomeworkAssigned(items.get(position).getRowType(),
                                items.get(position).getSections().get(0).getSectionId(), items.get(position).getSubmittedCount(),
                                HomeworkLandingFragment.selectedDate, "y")).enqueueTyped(
                        new JsonCallback() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                if (activity != null) {
                                    // Only a response whose "type" is "success" changes anything.
                                    // Any other type leaves the dialog open with no message, and a
                                    // missing "type" field would throw on getAsString.
                                    if (response.get("type").getAsString().equals("success")) {
                                        dialog.dismiss();
                                        Toast.makeText(activity, "Homework has been assigned", Toast.LENGTH_SHORT).show();
                                        // Marks the item as assigned so the redraw shows a check.
                                        // The next tap then finds status "y", which is not "n",
                                        // and extra "y", so it opens the already-assigned dialog.
                                        items.get(position).setExtra("y");
                                        items.get(position).setStatusText("Y");
                                        notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError(String message, String stackTrace, int code) {
                                if (activity != null) {
                                    // On failure the dialog stays open, so the user can retry.
                                    Toast.makeText(activity, "Homework not saved.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
        dialog.show();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private void animateNewItem(View view,int position) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backward from itemPosition to the nearest qualifying header and returns 0 if none
        // is found. For items [header, row, row, header, row], position 4 gives 3 and position 2
        // gives 0. Each step logs the title and subtitle.
        int headerPosition = 0;
        do {
            Logger.log("header--->"+items.get(itemPosition).getTitle());

            Logger.log("header--->"+items.get(itemPosition).getSubtitle());
            if (items.get(itemPosition).getTitle().toLowerCase().equals("true")
                    && !items.get(itemPosition).getSubtitle().equals("No Subjects Alvailable")) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // True only when the scan stops on the starting row itself. Position 0 always counts,
        // because an unsuccessful scan also returns 0.
        return getHeaderPositionForItem(position) == position;
    }

    @Override
    public String getHeaderTitle(int headerPosition) {
        // The sticky header text is the header item's subtitle, the same text the in-list header
        // row shows.
        return items.get(headerPosition).getSubtitle();
    }

    @Override
    public void bindHeaderView(View header, int headerPosition) {
    }

    @Override
    public int getHeaderLayoutRes(int headerPosition) {
        // The sticky header inflates the same layout as the in-list header rows.
        return R.layout.row_hwheader;
    }
}
