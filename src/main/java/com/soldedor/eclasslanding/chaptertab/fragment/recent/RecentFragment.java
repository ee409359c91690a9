/*
 * Shows the chapters for the class whose id is stored under the "childclassid" pref. setupViews
 * builds the store, reads that id, sets up a one-column grid around the chapters list and its
 * adapter, then triggers a first load and one on every swipe. Loading reads synchronously from
 * DataSyncManager and refills the same list the adapter holds.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.customView.ErrorView;

import java.util.ArrayList;

public class RecentFragment extends BaseFragment {
    @BindView(R.id.chapllist)
    RecyclerView chapllist;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView errview;
    private ArrayList<ChapterEntity> chapters = new ArrayList<>();
    private RecentChapterAdapter adapter;
    private DataSyncManager chapterStore;
    private String classId;


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter_recent;
    }

    @Override
    public void setupViews() {
        chapterStore = new DataSyncManager();
        classId = getStringPref("childclassid");
        // A grid with a span of 1 lays rows out like a single-column list.
        chapllist.setLayoutManager(new GridLayoutManager(requireHostActivity(), 1));
        adapter = new RecentChapterAdapter(requireHostActivity(), chapters);
        chapllist.setAdapter(adapter);
        // Posting runs the first load after the refresh layout is attached and laid out, rather
        // than during setup.
        reload.post(new Runnable() {
            @Override
            public void run() {
                beginReload();
            }
        });
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beginReload();
            }
        });

    }

    /**
     * Turns the spinner on, but loadChapters turns it off straight away because the load is
     * synchronous on this thread.
     */
    private void beginReload() {
        errview.setVisibility(View.GONE);
        reload.setRefreshing(true);
        loadChapters();
    }

    public void loadChapters() {
        errview.setVisibility(View.GONE);
        reload.setRefreshing(false);
        // Clears and refills the same list object instead of replacing it, because the adapter
        // holds that exact reference; the notify call is then needed to redraw.
        chapters.clear();
        chapters.addAll(chapterStore.getChaptersByClass(classId));
        adapter.notifyDataSetChanged();
    }
}
