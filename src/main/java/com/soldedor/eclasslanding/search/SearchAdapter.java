/*
 * Shows search results as RecyclerView rows and, on a tap, opens AllinOneActivity on the chosen
 * chapter. onCreateViewHolder inflates row_search into a SearchView for view type 0 and a loading
 * row for type 1. onBindViewHolder fills a SearchView from the SearchObject at that position,
 * looks up the class name through DataSyncManager and builds a subject, chapter and topic trail.
 * The constructor stores the list and activity in the base adapter's items and activity fields,
 * and every bind and click reads them from there.
 */
package com.soldedor.eclasslanding.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.pointnreward.RewardManager;
import com.soldedor.util.Logger;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

public class SearchAdapter extends BaseRecyclerAdapter<SearchObject> {

    /**
     * getItemViewType returns this for each position, and onCreateViewHolder maps 0 to the
     * row_search layout.
     */
    private final int itemType = 0;

    SearchAdapter(List<SearchObject> list, Activity activity) {
        // The list is assigned by reference here, so later changes the caller makes to it show up
        // after a notify call.
        this.items = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_search, parent, false);
            return new SearchView(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchView) {
            final SearchView searchView = (SearchView) holder;
            searchView.setSearchName(items.get(position).getWord());
            try {
                // Any failure in the lookup leaves the class name blank instead of breaking the
                // bind, including a null class whose getName throws.
                DataSyncManager dsc = new DataSyncManager();
                searchView.setClassName(dsc.getClassById(items.get(position).getClassId()).getName());
            } catch (Exception e) {
                searchView.setClassName("");
            }

            // Builds the breadcrumb: subject Physics and chapter Motion give "Physics >> Motion",
            // and a topic Speed extends it to "Physics >> Motion >> Speed".
            String chapterName = items.get(position).getSubjectName()
                    + " >> " + items.get(position).getChapterName();

            if (!TextUtils.isEmpty(items.get(position).getTopicName())) {
                chapterName += " >> " + items.get(position).getTopicName();
            }

            searchView.tvSubChapName.setText(chapterName);

            // The position is fixed when the row is bound, and each click reads items at that
            // index.
            searchView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;

                    Logger.log("chapter id ---" + items.get(position).getChapterId());
                    // Stores the chosen chapter and subject ids in shared preferences under
                    // tempChapter and tempSubject before the activity is started.
                    SharedPrefs.putString(searchView.rootView.getContext(), "tempChapter", items.get(position).getChapterId());
                    SharedPrefs.putString(searchView.rootView.getContext(), "tempSubject", items.get(position).getSubjectId());
                    intent = new Intent();
                    intent.setClass(activity, AllinOneActivity.class);
                    intent.putExtra("classid", items.get(position).getClassId());
                    intent.putExtra("Subjectid", items.get(position).getSubjectId());
                    intent.putExtra("Chapterid", items.get(position).getChapterId());
                    intent.putExtra("searchKeyword", items.get(position).getWord());
                    intent.putExtra("chaptername", items.get(position).getChapterName());
                    // The subject name is sent under both subject and subjectname, and the chapter
                    // name under both chaptername and title.
                    intent.putExtra("subject", items.get(position).getSubjectName());
                    intent.putExtra("subjectname", items.get(position).getSubjectName());
                    intent.putExtra("title", items.get(position).getChapterName());
                    intent.putExtra("isFromSearch", true);
                    activity.startActivity(intent);
                    // Records one search study action after the launch is requested.
                    RewardManager.saveStudyActivity("search", "s_keyword", 1);
                }
            });
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }
}
