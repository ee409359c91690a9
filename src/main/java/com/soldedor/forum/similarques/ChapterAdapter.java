/*
 * Binds a list of chapters to a RecyclerView, with a spinner row for any entry that uses the
 * loading item type. Each chapter row gets an alternating gray shade, a numbered title, its
 * progress value, and a lock icon when its chapter type is "2". Tapping a row first stores the
 * chapter and subject ids in shared preferences under temporary keys. For an unlocked chapter it
 * then opens the forum search screen. For a locked chapter it instead shows a swipe-dismissable
 * dialog whose continue button opens the payment partner screen with the chapter's ids and name.
 */
package com.soldedor.forum.similarques;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.eclass.chapter.EclassChapterViewHolder;
import com.soldedor.forum.ForumSearch;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ChapterAdapter extends BaseListAdapter<EclassChapter> {

    /**
     * Host activity, used to start the forum screen and as the context for the purchase tracking
     * event.
     */
    Activity activity;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must stay distinct.
     */
    private final int typeItem = 0;
    private final int typeLoading = 1;

    /**
     * Keeps the caller's list itself as the backing items, so later changes the caller makes to it
     * show up after a notify call.
     */
    public ChapterAdapter(Activity context, List<EclassChapter> arrayList) {
        this.activity = context;
        items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        if (viewType == typeItem) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter, parent, false);
            return new EclassChapterViewHolder(v);
        } else if (viewType == typeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(v);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType() == "load" ? typeLoading : typeItem;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof final EclassChapterViewHolder chapterHolder) {
            // Even positions use gray and odd positions gray2, so rows 0, 2 and 4 share one shade;
            // positions count from zero across the whole list, loading rows included.
            if (position % 2 == 0)
                chapterHolder.container.setBackgroundColor(chapterHolder.itemView.getContext().getResources().getColor(R.color.gray));
            else
                chapterHolder.container.setBackgroundColor(chapterHolder.itemView.getContext().getResources().getColor(R.color.gray2));

            // Chapter type "2" marks a locked chapter; both branches set the icon because a
            // recycled holder still shows the previous row's icon state.
            if (items.get(position).getChapterType().equals("2")) {
                chapterHolder.showLockIcon();
            } else {
                chapterHolder.hideLockIcon();
            }

            // Titles are numbered from one, so position 0 shows as "1. " followed by the chapter
            // name.
            chapterHolder.setChapterTitle((position + 1) + ". " + items.get(position).getChapterName());
            chapterHolder.setProgress(items.get(position).getProgress());
            chapterHolder.hideProgress();


            chapterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ids are written before either branch runs, so both the purchase path and
                    // the forum path leave these temporary keys set to the tapped chapter.
                    SharedPrefs.putString(chapterHolder.itemView.getContext(), "tempChapter", items.get(position).getChapterId());
                    SharedPrefs.putString(chapterHolder.itemView.getContext(), "tempSubject", items.get(position).getSubjectId());

                    // One intent serves both paths; on the locked path it is filled only when the
                    // continue button is pressed.
                    final Intent intent = new Intent();
                    // Locked chapters offer a purchase dialog instead of opening the forum
                    if (items.get(position).getChapterType().equals("2")) {
                        chapterHolder.showLockIcon();

                        View layout = LayoutInflater.from(chapterHolder.itemView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                        // Reuses the expiry confirmation layout, relabelling its continue button
                        // and showing the chapter's own message text.
                        final Button _cnt = (Button) layout.findViewById(R.id.cntn);
                        final Button _cancel = (Button) layout.findViewById(R.id.cancel);
                        TextView msg = (TextView) layout.findViewById(R.id.msg);
                        msg.setText(items.get(position).getMessageText());
                        _cnt.setText("PURCHASE NOW");
                        // show() returns the dialog, which is kept so that both buttons can
                        // dismiss it.
                        final SwipeDismissDialog message = new SwipeDismissDialog.Builder(chapterHolder.itemView.getContext()).setView(layout).build().show();

                        _cnt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackingHelper.trackEvent(activity, "expire", "purchasenow");
                                // Starts the payment partner screen from the row's context with
                                // the subject id, chapter id and chapter name, then closes the
                                // dialog.
                                intent.setClass(chapterHolder.itemView.getContext(), ActivityRouter.getPaymentPartnersClass());
                                intent.putExtra("Subjectid", items.get(position).getSubjectId());
                                intent.putExtra("Chapterid", items.get(position).getChapterId());
                                intent.putExtra("title", items.get(position).getChapterName());
                                chapterHolder.itemView.getContext().startActivity(intent);
                                message.dismiss();
                            }
                        });
                        _cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                message.dismiss();
                            }
                        });

                    } else {
                        chapterHolder.hideLockIcon();
                        // Unlocked chapters open ForumSearch with only the chapter id, started
                        // from the host activity rather than from the row's context.
                        intent.setClass(chapterHolder.itemView.getContext(), ForumSearch.class);
                        intent.putExtra("chapterid", items.get(position).getChapterId());
                        activity.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progress = (ProgressViewHolder) holder;
            // Loading rows carry no data; binding only sets the bar to indeterminate.
            progress.progressBar.setIndeterminate(true);
        }
    }
}
