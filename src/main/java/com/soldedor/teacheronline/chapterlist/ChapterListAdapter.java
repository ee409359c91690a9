/*
 * Shows a RecyclerView list of chapters, plus a spinner row for loading items, and decides where a
 * tap on a chapter leads. A tap first stores the chapter and subject ids in shared preferences for
 * later screens. A chapter of type "2" shows a lock icon, and tapping it opens a purchase dialog
 * that leads to the payment screen. Other chapters open the forum, the ask-forum screen or the
 * topic list, depending on their topic count and the host's "chaptertopic" extra. The adapter
 * reuses the host activity's own Intent, so that activity's extras travel on to the next screen.
 */
package com.soldedor.teacheronline.chapterlist;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class ChapterListAdapter extends BaseListAdapter<EclassChapter>  {
    /**
     * The two view types returned by getItemViewType and handled in onCreateViewHolder.
     */
    private final int chapterViewType=0;
    private final int loadingViewType=1;
    private Activity activity;

    /**
     * The list is held by reference, so TOChapterActivity fills it in place and then calls
     * notifyDataSetChanged.
     */
    ChapterListAdapter(Activity activityContext, List<EclassChapter> items) {
        this.activity = activityContext;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Any view type other than these two leaves vh null.
        if (viewType == chapterViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chapter, parent, false);
            vh =  new EclassChapterViewHolder(v);
        } else if (viewType == loadingViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh =  new ProgressViewHolder(v);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each item to the loading row or a chapter row from its getItemType value.
        return items.get(position).getItemType() == "load" ? loadingViewType : chapterViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EclassChapterViewHolder) {
            final EclassChapterViewHolder viewHolder = (EclassChapterViewHolder)holder;
            // Alternates row shading: even positions (0, 2, …) get gray and odd positions get
            // gray2.
            if (position % 2 == 0) {
                viewHolder.container.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.gray));
            } else
                viewHolder.container.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.gray2));

            if (items.get(position).getChapterType().equals("2")) {
                // Both branches set the icon state, because a recycled holder may still show the
                // state of its previous chapter.
                viewHolder.showLockIcon();
            } else
                viewHolder.hideLockIcon();

            // Numbers chapters from 1, so position 0 named "Algebra" displays as "1. Algebra".
            viewHolder.setChapterTitle((position + 1) + ". " + items.get(position).getChapterName());
            viewHolder.setProgress(items.get(position).getProgress());
            viewHolder.hideProgress();

            // The listener captures the position at bind time; it is refreshed whenever the row is
            // bound again.
            viewHolder.itemView.setOnClickListener(view -> onChapterClicked(viewHolder, position, view));
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
            viewHolder.progressBar.setIndeterminate(true);
        }
    }

    private void onChapterClicked(EclassChapterViewHolder viewHolder, int position, View v) {
        // Stores the ids before any navigation, so every branch below leaves them set for the
        // screens that read them.
        SharedPrefs.putString(viewHolder.itemView.getContext(), "tempChapter", items.get(position).getChapterId());
        SharedPrefs.putString(viewHolder.itemView.getContext(), "tempSubject", items.get(position).getSubjectId());

        // Reuses the host's launching Intent rather than a new one. setClass changes its target,
        // and its existing extras are forwarded along with the new ones.
        Intent intent = activity.getIntent();

        if (items.get(position).getChapterType().equals("2")) {
            viewHolder.showLockIcon();
            LayoutInflater factory = LayoutInflater.from(viewHolder.itemView.getContext());
            final View expireConfirm = factory.inflate(R.layout.dialog_expire_confirm, null);
            final Button cntn =  expireConfirm.findViewById(R.id.cntn);
            final Button cancel =  expireConfirm.findViewById(R.id.cancel);
            ((TextView) expireConfirm.findViewById(R.id.msg)).setText(items.get(position).getMessageText());
            cntn.setText("PURCHASE NOW");
            // The dialog is shown as soon as it is built; both buttons close it.
            SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(viewHolder.itemView.getContext())
                    .setView(expireConfirm).build().show();

            cntn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingHelper.trackEvent(activity, "expire", "purchasenow");
                    // The payment screen class is supplied by ActivityRouter rather than named
                    // here.
                    intent.setClass(viewHolder.itemView.getContext(), ActivityRouter.getPaymentPartnersClass());
                    intent.putExtra("Subjectid", items.get(position).getSubjectId());
                    intent.putExtra("Chapterid", items.get(position).getChapterId());
                    intent.putExtra("title", items.get(position).getChapterName());
                    viewHolder.itemView.getContext().startActivity(intent);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            viewHolder.hideLockIcon();

            if (items.get(position).getTopicCount() == 0) {
                // A chapter without topics goes to the forum when the host received no
                // "chaptertopic" extra, and otherwise to the ask-forum screen.
                if (TextUtils.isEmpty(activity.getIntent().getStringExtra("chaptertopic"))) {
                    openForum();
                } else {
                    intent.setClass(viewHolder.itemView.getContext(), AskForumActivity.class);
                    intent.putExtra("topiccount", items.get(position).getTopicCount());
                    intent.putExtra("clear", "yes");
                    intent.putExtra("textpost", TOChapterActivity.textPost);
                    intent.putExtra("suggestion", "true");
                    // Request code 11 is the one TOChapterActivity.onActivityResult handles to
                    // pass the result back to its own caller.
                    activity.startActivityForResult(intent, 11);
                }
            } else {
                intent.setClass(activity, EclassTopicActivity.class);
                intent.putExtra("clear", "yes");
                intent.putExtra("textpost", TOChapterActivity.textPost);
                intent.putExtra("suggestion", "true");
                // Chapters with at least one topic open the topic list, also with request code 11,
                // so its result is relayed the same way.
                activity.startActivityForResult(intent, 11);
            }
        }
    }

    /**
     * Starts the forum without requesting a result, so nothing returns to onActivityResult from
     * this path.
     */
    private void openForum() {
        Intent intent = activity.getIntent();
        intent.setClass(activity, ForumActivity.class);
        activity.startActivity(intent);
    }
}
