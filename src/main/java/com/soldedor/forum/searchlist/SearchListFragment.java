/*
 * Loads the user's search history from the API into a pull-to-refresh list rendered by
 * SearchHistoryAdapter. A cursor string is sent with each request, and "0" means the start. A
 * successful response with a different cursor appends its items, clearing the list first when the
 * request was for the start, and then stores the returned cursor. A refresh resets the cursor to
 * "0" and reloads; the first load runs once the layout has been posted.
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
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class SearchListFragment extends BaseFragment {

    /**
     * The adapter holds this same instance, so it is only cleared and appended to, never replaced.
     */
    ArrayList<SearchHistoryItem> searchHistory = new ArrayList<>();
    /**
     * "0" requests the start of the history.
     */
    String cursor = "0";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    SearchHistoryAdapter adapter;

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
        recyclerView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new SearchHistoryAdapter(searchHistory, requireHostActivity());
        recyclerView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cursor = "0";
                loadSearchHistory();
            }
        });
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadSearchHistory();
            }
        });

    }

    /**
     * The error shows only when the list is empty, so rows already shown stay visible after a
     * failure. The caller stops the spinner itself.
     */
    void showError(String s) {
        if (searchHistory.isEmpty()) {
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setError(s);
        }
    }

    public void loadSearchHistory() {
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall((AppController.apiServiceFor(requireHostActivity())).getSearchHistory(cursor))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject o1) {
                        // A null activity means the fragment was detached, so the response is
                        // ignored.
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setVisibility(View.GONE);
                            RetrofitCallbacks.ForumSearchListCallback result = AppController.fromActivity(requireHostActivity()).getGson().fromJson(o1, RetrofitCallbacks.ForumSearchListCallback.class);
                            // A response that returns the same cursor as the one sent changes
                            // nothing. Sending "0" and getting "0" back leaves the rows already
                            // shown as they were.
                            if (!cursor.equals(result.getCursor())) {
                                // The list is cleared only for start requests, so later pages are
                                // appended after existing rows.
                                if (cursor.equals("0")) {
                                    searchHistory.clear();
                                }
                                searchHistory.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                                cursor = result.getCursor();
                            }
                        }
                    }

                    @Override
                    public void onError(String s, String s1, int i) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            showError(s);
                        }
                    }
                });
    }

}
