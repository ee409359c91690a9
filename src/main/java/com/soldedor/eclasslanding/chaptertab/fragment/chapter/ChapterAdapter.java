/*
 * Binds a list of chapter rows and routes each tap to one of three screens. onBindViewHolder fills
 * a ChapterTabHolder with the title, the image and a lock icon that shows when the chapter type is
 * "2". onChapterClicked then handles the tap. A chapter whose hasChild flag is "Y" opens a nested
 * ChapterTabActivity. A type "2" chapter shows a purchase dialog. Any other chapter is saved
 * locally and opens AllinOneActivity. Each route reuses the host activity's own Intent, so extras
 * already on it travel to the next screen along with those set here.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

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
import com.soldedor.midasstudent.R;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;

import java.util.List;

public class ChapterAdapter extends BaseListAdapter<ChapterEntity> {


    /**
     * The host whose Intent is read and rewritten on each tap, and which starts AllinOneActivity.
     */
    private Activity activity;

    private final int viewTypeFree = 0, viewTypeLocked = 1;

    /**
     * Keeps the caller's list reference itself, so the owner can refill that list and call
     * notifyDataSetChanged.
     */
    ChapterAdapter(Activity activity, List<ChapterEntity> list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and viewType is not consulted; the lock state is set
        // at bind time instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter_tab2, parent, false);
        return new ChapterTabHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChapterTabHolder h = (ChapterTabHolder) holder;
        h.setChapterTitle(items.get(position).getChapterName());
        h.loadImage(items.get(position).getImagePath());

        // Type "2" marks a locked chapter. Both branches set the icon, so a recycled holder never
        // keeps the lock state of an earlier row.
        if (items.get(position).getChapterType().equals("2")) {
            h.showLock();
        } else {
            h.hideLock();
        }
        // The lambda captures this bind's position; when the holder is rebound to another row it
        // gets a fresh listener.
        h.rowView.setOnClickListener(view -> onChapterClicked(position, h, view));
    }

    private void onChapterClicked(final int position, final ChapterTabHolder h, View view) {

        // getIntent returns the host's own Intent object, so the class and extras set below change
        // it in place before it is started.
        Intent i = activity.getIntent();
        String subName = activity.getIntent().getStringExtra("subjectname");
        // Case and surrounding spaces are ignored, so " y " also counts as having children.
        if (items.get(position).getHasChild().toUpperCase().trim().equals("Y")) {
            i.putExtra("title", items.get(position).getChapterName());
            i.putExtra("subjectname", subName);
            i.setClass(h.rowView.getContext(), ChapterTabActivity.class);
            i.putExtra("Subjectid", items.get(position).getSubjectId());
            // This chapter's id becomes the parentid extra of the next ChapterTabActivity; for
            // example, a tapped chapter with id 12 opens a screen whose parentid is 12.
            i.putExtra("parentid", items.get(position).getChapterId());
            h.rowView.getContext().startActivity(i);
        } else {
            // The ids are stored under tempChapter and tempSubject before the lock check, so the
            // purchase path also records which chapter was tapped.
            SharedPrefs.putString(h.rowView.getContext(), "tempChapter", items.get(position).getChapterId());
            SharedPrefs.putString(h.rowView.getContext(), "tempSubject", items.get(position).getSubjectId());

            if (items.get(position).getChapterType().equals("2")) {
                h.showLock();
                View v = LayoutInflater.from(h.rowView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                final Button btn = (Button) v.findViewById(R.id.cntn);
                Button cancel = (Button) v.findViewById(R.id.cancel);
                final TextView msg = (TextView) v.findViewById(R.id.msg);
                msg.setText(items.get(position).getMessageText());
                btn.setText("PURCHASE NOW");
                // show() returns the dialog, and both button handlers below capture it so each can
                // dismiss it.
                SwipeDismissDialog dialog = new SwipeDismissDialog
                        .Builder(h.rowView.getContext())
                        .setView(v)
                        .build()
                        .show();

                btn.setOnClickListener(v1 -> onPurchaseClicked(i, h, position, subName, dialog, v1));
                cancel.setOnClickListener(v12 -> onCancelClicked(dialog, v12));

            } else {
                h.hideLock();

                // The current time in milliseconds becomes the row id before saving, so each open
                // stamps a new value.
                items.get(position).setRowId(System.currentTimeMillis());
                new DataSyncManager().saveChapter(items.get(position));

                SharedPrefs.putString(h.rowView.getContext(), "tempChapter", items.get(position).getChapterId());
                SharedPrefs.putString(h.rowView.getContext(), "tempSubject", items.get(position).getSubjectId());

                i.setClass(activity, AllinOneActivity.class);
                i.putExtra("Subjectid", items.get(position).getSubjectId());
                i.putExtra("Chapterid", items.get(position).getChapterId());
                i.putExtra("chaptername", items.get(position).getChapterName());
                i.putExtra("subjectname", subName);
                i.putExtra("title", items.get(position).getChapterName());
                i.putExtra("chapcode", items.get(position).getChapterCode());
                i.putExtra("subject", subName);
                i.putExtra("classid", items.get(position).getClassId());
                activity.startActivity(i);
            }

        }
    }

    /**
     * Closes the purchase dialog and stays on the chapter list.
     */
    private static void onCancelClicked(SwipeDismissDialog dialog, View v12) {
        dialog.dismiss();
    }

    /**
     * Logs the purchase tap, then points the shared Intent at the payment screen class that
     * ActivityRouter supplies. The Intent carries the chapter's ids, the subject name and the
     * title, and the dialog is dismissed only after the new screen is started.
     */
    private void onPurchaseClicked(Intent i, ChapterTabHolder h, int position, String subName, SwipeDismissDialog dialog, View v1) {
        TrackingHelper.trackEvent(activity, "expire", "purchasenow");
        i.setClass(h.rowView.getContext(), ActivityRouter.getPaymentPartnersClass());
        i.putExtra("Subjectid", items.get(position).getSubjectId());
        i.putExtra("Chapterid", items.get(position).getChapterId());
        i.putExtra("subjectname", subName);
        i.putExtra("title", items.get(position).getChapterName());
        h.rowView.getContext().startActivity(i);
        dialog.dismiss();
    }

}
