/*
 * Adapts a list of LandingItem rows for a RecyclerView, drawing each as a landing-style row or an
 * indeterminate progress row. getItemViewType picks the type from the item id, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row and attaches a click listener
 * that branches on the same id. An "H" tap starts EclassChapterActivity with the subject id and
 * title copied from the hosting activity's intent; an "L" tap only shows a toast. The row bound
 * most recently is kept in currentHolder, and its context launches the chapter screen.
 */
package com.soldedor.liveclass;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.landing.LandingItem;
import com.soldedor.landing.LandingView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class LiveSubjectAdapter extends BaseListAdapter<LandingItem> {
    public final int TYPE_ITEM = 0;
    /**
     * Overwritten on every bind, so it refers to the row bound last, not necessarily the row
     * tapped; openChapter uses it only for its context.
     */
    LandingView currentHolder;
    public final int TYPE_LOADING = 1;
    /**
     * Hosting activity whose intent supplies the Subjectid and title extras that openChapter
     * forwards.
     */
    public Activity activity21;

    public LiveSubjectAdapter(Activity context, List<LandingItem> questions) {
        // The caller's list is stored as the inherited items field, so later changes to it are
        // visible here once notified.
        this.items = questions;
        this.activity21 = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
            return new LandingView(v);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        // Reached only for a view type other than TYPE_ITEM and TYPE_LOADING, which
        // getItemViewType does not return.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getId() == "load" ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LandingView) {
            currentHolder = (LandingView) holder;
            currentHolder.setName(items.get(position).getUrl());
            currentHolder.setImg(items.get(position).getThumbnail());
            // The listener captures the bind-time position and reads that item's id when tapped;
            // ids other than "H" and "L" match no case and the tap does nothing.
            currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (items.get(position).getId()) {
                        case "H":
                            openChapter();
                            break;
                        case "L":
                            Toast.makeText(activity21, "Please go to http://portal.example for this feature", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Builds an explicit intent: "chapterid" is sent empty, while Subjectid and title pass through
     * unchanged from this activity's own intent.
     */
    private void openChapter() {
        Intent intent = new Intent();
        intent.setClass(currentHolder.itemView.getContext(), EclassChapterActivity.class);
        intent.putExtra("Subjectid", activity21.getIntent().getStringExtra("Subjectid"));
        intent.putExtra("chapterid", "");
        intent.putExtra("title", (activity21.getIntent().getStringExtra("title")));
        currentHolder.itemView.getContext().startActivity(intent);
    }
}
