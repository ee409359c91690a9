/*
 * Shows the user's forum questions in a pull-to-refresh list fetched from the questions API, using
 * the filter returned by getFilterType(). When the filter is "BOOKMARKED" and no network is
 * connected, bookmarks are read from the DataSyncManager store instead. lastCursor carries the
 * paging position: " " means the first page, and each non-empty successful page moves it to the
 * last item's date. A single adapter wraps the questions list, so every load changes that list in
 * place and then notifies the adapter.
 */
package com.soldedor.forum.searchlist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumAdapter;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class MyQuestionsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    private ForumAdapter adapter;
    /**
     * handleResponse clears the list only while the cursor equals this value, and a refresh resets
     * the cursor to it.
     */
    private String lastCursor = " ";//init as single space
    private ArrayList<ForumQuestion> questions = new ArrayList<>();

    /**
     * Set once in setupViews from the overridable getFilterType().
     */
    private boolean bookmarkedOnly = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_list;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        bookmarkedOnly = getFilterType().equals("BOOKMARKED");

        recyclerView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        // The adapter holds this same list instance, so questions must be changed in place and
        // never reassigned.
        adapter = new ForumAdapter(requireHostActivity(), questions);
        adapter.setShowSubject(true);
        recyclerView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastCursor = " ";
                // Only the bookmark filter has an offline path; the "ONLYME" filter always goes to
                // the network.
                if (bookmarkedOnly && !NetworkUtils.isConnected(requireHostActivity())) {
                    loadBookmarks();
                } else {
                    loadQuestions();
                }

            }
        });
        // Posting defers the first load until the layout is attached, so the refresh spinner can
        // be shown before the request starts.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);

                if (bookmarkedOnly && !NetworkUtils.isConnected(requireHostActivity())) {
                    loadBookmarks();
                } else {
                    loadQuestions();
                }
            }
        });
    }

    /**
     * Synchronously replaces the list with stored bookmarks for the childclassid preference. An
     * empty result shows "No bookmarks".
     */
    private void loadBookmarks() {
        reload.setRefreshing(false);
        clearQuestions();
        questions.addAll(new DataSyncManager()
                .getBookmarkedForumQuestions(getStringPref("childclassid")));
        adapter.notifyDataSetChanged();
        if (questions.size() == 0) {
            showError("No bookmarks");
        }
    }


    private void showError(String error) {
        // The error shows only when no rows are displayed, so a failed load keeps any rows already
        // on screen.
        if (questions.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }

    public void loadQuestions() {
        reload.setRefreshing(true);

        // Sends lastCursor, the filter type and the tempSubject and tempChapter preferences. The
        // other parameters are null or empty.
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController
                        .apiServiceFor(requireHostActivity())
                        .getQuestions(null, null, null, null, lastCursor, getFilterType(), getStringPref("tempSubject"), getStringPref("tempChapter"), ""))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject o1) {

                        // getActivity() returns null once the fragment is detached, so a late
                        // response is dropped.
                        if (requireHostActivity() != null) {
                            removeLoadingItem();
                            handleResponse(o1.toString());
                        }
                    }

                    @Override
                    public void onError(String s, String s1, int i) {
                        if (requireHostActivity() != null) {
                            removeLoadingItem();
                            // The error view's type comes from the second error string and is set
                            // before the message is shown.
                            error_msg.setType(s1);
                            reload.setRefreshing(false);
                            showError(s);
                        }
                    }
                });
    }

    /**
     * Drops a trailing row whose spacer is "load". The notify index is the old last position,
     * which equals the new size: with 5 rows, index 4 is removed, size becomes 4, and position 4
     * is notified.
     */
    public void removeLoadingItem() {
        if (questions.size() > 0) {
            if (questions.get(questions.size() - 1).getSpacer().equals("load")) {
                questions.remove(questions.size() - 1);
                adapter.notifyItemRemoved(questions.size());
            }
        }
    }

    private void handleResponse(String o1) {
        ForumActivity.QuestionsResponse allquestions = AppController.fromActivity(requireHostActivity()).getGson().fromJson(o1, ForumActivity.QuestionsResponse.class);

        reload.setRefreshing(false);

        // The status is compared case-insensitively with "success".
        if (allquestions.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // If lastCursor became null from a page whose last item had no date, equals throws and
            // the response is treated as a first page.
            try {
                if (lastCursor.equals(" ")) clearQuestions();
            } catch (NullPointerException e) {
                clearQuestions();
            }

            questions.addAll(allquestions.getData());
            adapter.notifyDataSetChanged();

            if (!allquestions.getData().isEmpty()) {
                // The next cursor is the last item's date. An empty page leaves the cursor
                // unchanged.
                lastCursor = allquestions.getData().get(allquestions.getData().size() - 1).getLastDate();
            }

        } else {
            // A failed first page empties the list before the server message is shown with error
            // type "S".
            if (lastCursor.equals(" ")) clearQuestions();
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(allquestions.getMessage());
        }
    }

    public void clearQuestions() {
        questions.clear();
    }

    /**
     * The default filter; subclasses override it to change which questions are requested.
     */
    public String getFilterType() {
        return "ONLYME";
    }
}
