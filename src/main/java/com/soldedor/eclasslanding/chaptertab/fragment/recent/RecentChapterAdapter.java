/*
 * Shows a list of chapters and routes each tap to the next screen. Every row is a ChapterTabHolder
 * showing the chapter's title and image, with a lock for type "2". On tap, a chapter whose
 * has-child flag is "Y" opens ChapterTabActivity one level deeper. Otherwise the chapter and
 * subject ids go into shared prefs, and then either a purchase dialog opens for a locked chapter,
 * or the chapter is saved through DataSyncManager and AllinOneActivity opens. The list is held by
 * reference, so the caller refills it and calls notifyDataSetChanged.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterTabHolder;
import com.soldedor.midasstudent.R;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;

import java.util.List;

public class RecentChapterAdapter extends BaseListAdapter<ChapterEntity> {

    private final int firstViewType = 0;
    private final int secondViewType = 1;
    private Activity activity;

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it later
     * appear here after a notify call.
     */
    RecentChapterAdapter(Activity subactivity, List<ChapterEntity> data) {
        this.items=data;
        this.activity = subactivity;
    }

    /**
     * The view type argument is ignored, so every row, whatever its type, uses the same layout and
     * holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView;

            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_chapter_tab2, viewGroup, false);
            return new ChapterTabHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // The cast holds because onCreateViewHolder only ever creates ChapterTabHolder instances.
        final ChapterTabHolder chapterHolder=(ChapterTabHolder)viewHolder;
        chapterHolder.setChapterTitle(items.get(i
        ).getChapterName());
        chapterHolder.loadImage(items.get(i
        ).getImagePath());
        // Chapters of type "2" are locked until purchased
        if(items.get(i
        ).getChapterType().equals("2")) {
            chapterHolder.showLock();
        }else{
            // Both branches are needed because holders are recycled: a row that showed a lock must
            // have it hidden when rebound to an unlocked chapter.
            chapterHolder.hideLock();
        }
        // The listener keeps the bind-time position i and reads items.get(i) only when clicked, so
        // it sees the list as it is at that moment.
        chapterHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the host activity's own launching Intent, not a new one, so extras
                // already on it travel along to whichever activity is started.
                Intent intent=activity.getIntent();
                // Trimming and uppercasing make values such as " y" count as having children,
                // while anything other than Y after that leads to the leaf-chapter path.
                if(items.get(i).getHasChild().toUpperCase().trim().equals("Y")){
                    intent.putExtra("title",items.get(i).getChapterName());
                    intent.setClass(chapterHolder.rowView.getContext(), ChapterTabActivity.class);
                    intent.putExtra("Subjectid",items.get(i).getSubjectId());
                    intent.putExtra("parentid",items.get(i).getChapterId());
                    chapterHolder.rowView.getContext().startActivity(intent);
                }
                else{

                    // Written before the locked check, so a locked tap also records the chapter
                    // and subject as the current ones.
                    SharedPrefs.putString(chapterHolder.rowView.getContext(),"tempChapter",items.get(i
                    ).getChapterId());
                    SharedPrefs.putString(chapterHolder.rowView.getContext(),"tempSubject",items.get(i
                    ).getSubjectId());
                    if(items.get(i).getChapterType().equals("2")) {

                        chapterHolder.showLock();
                        LayoutInflater li = LayoutInflater.from(chapterHolder.rowView.getContext());
                        // Inflated with no parent because the dialog supplies its own container.
                        View practiceTestView = li.inflate(R.layout.dialog_expire_confirm, null);
                        Button cntn = (Button) practiceTestView.findViewById(R.id.cntn);
                        Button cancel = (Button) practiceTestView.findViewById(R.id.cancel);
                        TextView msg = (TextView) practiceTestView.findViewById(R.id.msg);
                        msg.setText(items.get(i).getMessageText());
                        cntn.setText("PURCHASE NOW");
                        // show() returns the dialog, which is kept so both button handlers can
                        // dismiss it.
                        final SwipeDismissDialog dialog = new SwipeDismissDialog
                                .Builder(chapterHolder.rowView.getContext())
                                .setView(practiceTestView)
                                .build().show();
                        cntn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TrackingHelper.trackEvent(activity,"expire","purchasenow");
                                // The same shared Intent is re-targeted at the payment screen, so
                                // it also carries any extras put on it earlier.
                                intent.setClass(chapterHolder.rowView.getContext(), ActivityRouter.getPaymentPartnersClass());
                                intent.putExtra("Subjectid", items.get(i).getSubjectId());
                                intent.putExtra("Chapterid", items.get(i).getChapterId());
                                intent.putExtra("title", items.get(i).getChapterName());
                                chapterHolder.rowView.getContext().startActivity(intent);
                                // Dismissed after the activity starts, so the dialog does not
                                // remain when the user returns.
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });


                    }else{
                        chapterHolder.hideLock();
                        // The row id is set to the tap time in milliseconds before saving, so the
                        // saved record carries when it was opened.
                        items.get(i).setRowId(System.currentTimeMillis());
                        new DataSyncManager().saveChapter(items.get(i));
                        SharedPrefs.putString(chapterHolder.rowView.getContext(),"tempChapter",items.get(i
                        ).getChapterId());
                        SharedPrefs.putString(chapterHolder.rowView.getContext(),"tempSubject",items.get(i
                        ).getSubjectId());
                        // Uses the activity as the context here, while the other branches use the
                        // row view's context.
                        intent.setClass(activity, AllinOneActivity.class);
                        intent.putExtra("Subjectid", items.get(i
                        ).getSubjectId());
                        intent.putExtra("Chapterid", items.get(i
                        ).getChapterId());
                        intent.putExtra("title", items.get(i
                        ).getChapterName());
                        intent.putExtra("classid", items.get(i
                        ).getClassId());
                        activity.startActivity(intent);
                    }

                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // Follows the size of the list shared with the caller, so a refill followed by a notify
        // changes the row count.
        return items.size();
    }
}
