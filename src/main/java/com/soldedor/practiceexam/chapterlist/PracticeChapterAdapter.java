/*
 * Renders chapters as rows with a number, an HTML-formatted name, and either a tick box or a lock
 * icon. It works on the very list the activity fills. Ticks are written straight into each
 * Chapter's selected flag, which the activity reads when Next is pressed. Locked rows, chapter
 * type "2", open a purchase dialog instead of taking ticks. An item whose type matches "load" gets
 * an indeterminate progress row.
 */
package com.soldedor.practiceexam.chapterlist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class PracticeChapterAdapter  extends BaseListAdapter<Chapter> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * getItemViewType produces only these two, so the null return there is not reached.
     */
    private final int viewTypeChapter = 0;
    private final int viewTypeLoading = 1;

    PracticeChapterAdapter(List<Chapter> chapters) {
        // Keeps the caller's list itself, so the activity's later changes show after
        // notifyDataSetChanged.
        this.items = chapters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeChapter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_practice_chapter, parent, false);
            return new PracticeChapterView(view);

        } else if (viewType == viewTypeLoading) {
            View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // A null type never matches "load", so chapters parsed without a type get ordinary rows.
        return items.get(position).getType()  == "load"  ? viewTypeLoading: viewTypeChapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PracticeChapterView) {
            PracticeChapterView chapterView = ((PracticeChapterView) holder);
            chapterView.setName(items.get(position).getChapterName());

            // Numbering comes from position, so the first row reads "1. " and the tenth "10. ".
            chapterView.setNumber((position+1)+". ");

            try {
                chapterView.check_chapter.setChecked(items.get(position).isSelected());
            }
            catch (NullPointerException ef){

            }


            // Type "2" hides the tick box and shows the lock; every other type, "0" included, gets
            // a tick box.
            if(items.get(position).getChapterType().equals("2")){
                chapterView.showLocked();
            }
            else {
                chapterView.showUnlocked();
            }

            // Listeners are set on every bind because rows are recycled; each new listener
            // replaces the one left from the row's previous item.
            chapterView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The lock icon's visibility serves as the locked flag, so a tap on an
                    // unlocked row does nothing.
                    if (chapterView.lock_icon.getVisibility()==View.VISIBLE) {
                        final View v = LayoutInflater.from(chapterView.rootView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                        Button okbtn = v.findViewById(R.id.cntn);
                        Button cancelBtn = v.findViewById(R.id.cancel);
                        TextView messagetext = v.findViewById(R.id.msg);
                        messagetext.setText("Please purchase this package to view this content.");
                        okbtn.setText("PURCHASE NOW");
                        final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(chapterView.rootView.getContext())
                                .setView(v)
                                .build()
                                .show();
                        // Purchase records a tracking event, then opens the payment partners
                        // screen with this chapter's subject id, chapter id and name before
                        // closing the dialog.
                        okbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackingHelper.trackEvent(activity, "expire", "purchasenow");
                                Intent i = new Intent();
                                i.setClass(chapterView.rootView.getContext(), ActivityRouter.getPaymentPartnersClass());

                                i.putExtra("Subjectid", items.get(position).getSubjectId());
                                i.putExtra("Chapterid", items.get(position).getChapterId());
                                i.putExtra("title", items.get(position).getChapterName());
                                chapterView.rootView.getContext().startActivity(i);
                                dialog.dismiss();

                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });


                    }
                }
            });


            // The box toggles itself on click, and this flips the Chapter's flag once per tap,
            // keeping both in step for next_btn in the activity.
            chapterView.check_chapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (items.get(position).isSelected()) {
                            items.get(position).setSelected(false);
                        } else {
                            items.get(position).setSelected(true);
                        }

                    }
                    catch (NullPointerException e) {
                        items.get(position).setSelected(true);

                    }


                }
            });

        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }



}
