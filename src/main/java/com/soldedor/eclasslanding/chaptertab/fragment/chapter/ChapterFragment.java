/*
 * Shows the chapters of one subject. When online it refreshes them from the server, and in every
 * case it lists them from the local store. setupViews reads the subject and chapter ids from the
 * host's Intent and gives the shared chapters list to a ChapterAdapter. It then runs fetchChapters
 * once after layout and again on each pull-to-refresh. A successful response is saved through
 * DataSyncManager, and refreshChapterList then rebuilds the list from that store. When offline or
 * on error, the stored rows are shown instead.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class ChapterFragment extends BaseFragment {

    /**
     * The local store that both saves server results and supplies the rows shown.
     */
    private DataSyncManager chapterStore;
    @BindView(R.id.chapllist)
    RecyclerView chapllist;
    private ChapterAdapter adapter;
    /**
     * The adapter receives this same list object, so it is only cleared and refilled, never
     * replaced.
     */
    private ArrayList<ChapterEntity> chapters = new ArrayList<>();

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * Read once from the host's Intent in setupViews; subjectId and chapterId together select the
     * chapter request, and subjectId alone selects the stored rows.
     */
    private String subjectId;
    private String chapterId;
    private String subjectName;


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @BindView(R.id.error_msg)
    ErrorView errview;
    @BindView(R.id.search_btn)
    TextView search_btn;


    @Override
    public void setupViews() {
        chapterStore = new DataSyncManager();
        subjectId = requireHostActivity().getIntent().getStringExtra("Subjectid");
        chapterId = requireHostActivity().getIntent().getStringExtra("Chapterid");
        subjectName = requireHostActivity().getIntent().getStringExtra("subjectname");

        adapter = new ChapterAdapter(requireHostActivity(), chapters);

        chapllist.setLayoutManager(new LinearLayoutManager(getActivity()));
        chapllist.setAdapter(adapter);

        // post runs the first load from the view's message queue after setupViews returns, rather
        // than inline.
        reload.post(this::fetchChapters);
        reload.setOnRefreshListener(this::fetchChapters);

        // A missing subjectname extra is concatenated as the text "null".
        search_btn.setText("Search on " + subjectName);
    }

    private void fetchChapters() {
        errview.setVisibility(View.GONE);
        reload.setRefreshing(true);
        // With no network the request is skipped and the rows already stored are listed.
        if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            refreshChapterList();
        } else {
            new ApiCallHandler()
                    .setContext(requireHostActivity())
                    .setCall(AppController.getApiService(requireHostActivity()).eclassHomeChapter(subjectId, chapterId))
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject res) {
                            reload.setRefreshing(false);
                            // The callback can arrive after the fragment has left its activity,
                            // when getActivity returns null; in that case nothing is saved or
                            // shown.
                            if (requireHostActivity() != null) {
                                ChapterListResponse response = AppController.getInstance(requireHostActivity())
                                        .getGson()
                                        .fromJson(res, ChapterListResponse.class);
                                // The rows are saved before the list is rebuilt, because
                                // refreshChapterList reads only from the store.
                                chapterStore.saveChapters(response.getResponse());
                                refreshChapterList();
                            }
                        }

                        @Override
                        public void onError(final String msg, final String messageType, final int code) {
                            reload.setRefreshing(false);
                            // The stored rows are listed first, since refreshChapterList hides the
                            // error view. The error view is used only when no rows are on screen.
                            refreshChapterList();
                            if (chapters.isEmpty()) {
                                errview.setVisibility(View.VISIBLE);
                                errview.setError(msg);
                                errview.setType(messageType);
                            }
                        }
                    });
        }
    }

    /**
     * Rebuilds the visible list from the store for subjectId only, so rows saved for other
     * subjects are not shown. It also stops the refresh spinner.
     */
    public void refreshChapterList() {
        errview.setVisibility(View.GONE);
        reload.setRefreshing(false);

        chapters.clear();
        chapters.addAll(chapterStore.getChaptersBySubject(subjectId));
        AppLogger.log("getChapter ", "SIZE:::" + chapters.size());

        adapter.notifyDataSetChanged();

    }

    /**
     * Opens subject search with the subject name as the title and the class and subject ids copied
     * from the host's Intent.
     */
    @OnClick
    public void search() {
        Intent intent = new Intent(requireHostActivity(), HomeSearchActivity.class);
        intent.putExtra("title", subjectName);
        intent.putExtra("classid", requireHostActivity().getIntent().getStringExtra("classid"));
        intent.putExtra("subjectid", requireHostActivity().getIntent().getStringExtra("Subjectid"));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter;
    }

    /**
     * A concrete type for Gson, so the JSON maps to a ForumResponse of ChapterEntity items;
     * getResponse supplies the list that is saved.
     */
    public class ChapterListResponse extends ForumResponse<ChapterEntity> {


    }
}
