/*
 * Shows one homework report as a paged list. The report id and count arrive in the launching
 * intent, and a cursor string drives each fetch. A refresh, or the first layout pass, sets the
 * cursor to blank and fetches. Reaching the bottom of the list appends a spinner row and fetches
 * the next page. Each response removes the spinner, then either replaces the list (blank cursor)
 * or appends to it, and stores the server's next cursor. The loading flag keeps scroll-triggered
 * fetches from overlapping.
 */
package com.soldedor.myhomework.teacher.homeworkreport;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class MyHWReportActivity extends BaseActivity {
    /**
     * Static so the adapter can read the id and count without holding the activity; each launch
     * overwrites both in initViews.
     */
    public static String reportId = "";
    public static int reportCount ;
    @BindView(R.id.err_msg)
    ErrorView err_msg;
    HwReportAdapter adapter;
    ArrayList<HwReportItem> items = new ArrayList<>();
    /**
     * Paging position sent with each request: blank means start from the first page, and the value
     * the server returns points at the next one.
     */
    String cursor = "";
    Boolean loading = false, hasMore = true;
    List<HwReportItem> pendingItems = new ArrayList<>();
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout reload;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hw_report;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Homework Report", null, true);
        reportId = getIntent().getStringExtra("id");
        // Defaults to 0 when the extra is absent, which keeps the redo button visible.
        reportCount=getIntent().getIntExtra("count",0);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new HwReportAdapter(getActivityContext(), items);
        recyclerview.setAdapter(adapter);
        reload.setOnRefreshListener(() -> {
            reload.setRefreshing(true);
            // A single space counts as blank after trim, so the response to this request clears
            // the list before adding rows.
            cursor = " ";
            fetchReport();
        });
        // Runs the first fetch once the layout is attached, so the refresh spinner can be shown on
        // it.
        reload.post(() -> {
                    reload.setRefreshing(true);
                    cursor = " ";
                    fetchReport();
                }
        );
        recyclerview.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when the last row is in view.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        // On an empty list this index is -1 and throws, and the catch ends the
                        // attempt, so scrolling never requests a page from an empty list.
                        if (items.get(items.size() - 1).getType().equals("load"))
                            return;
                        loadMore();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Lets only one fetch run at a time and none after the last page; when blocked, it just stops
     * any refresh spinner.
     */
    private void loadMore() {
        if (!loading && hasMore) {
            showLoadingItem();
            fetchReport();

        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Adds at most one spinner row at the end; an existing trailing "load" item is left in place.
     */
    public void showLoadingItem() {
        if (items.size() > 0) {
            if (!items.get(items.size() - 1).getType().equals("load")) {// add loading item
                items.add(new HwReportItem("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new HwReportItem("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }

    }

    public void removeLoadingItem() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getType().equals("load")) {
                items.remove(items.size() - 1);
                // After removal the old last index equals the new size. For example, with four
                // rows and the spinner at index 3, removal leaves size 3 and notifies index 3.
                adapter.notifyItemRemoved(items.size());
            }
        }

    }

    private void fetchReport() {

        // Reset before each request; afterwards only a success with a non-blank next cursor, or an
        // error, changes it.
        hasMore = true;
        loading = true;
        // Captured so a response can tell whether the cursor has moved since the request was sent,
        // such as when a refresh starts mid-request.
        final String requestCursor = cursor;
        err_msg.setVisibility(View.GONE);

        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getViewReport(cursor, getIntent().getStringExtra("id"))).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                // A stale response is dropped entirely, leaving loading true until the newer
                // request answers.
                if (!requestCursor.equals(cursor))
                    return;
                loading = false;
                reload.setRefreshing(false);
                removeLoadingItem();
                RetrofitCallbacks.HomeworkReportCallback assignedHWLsit = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, RetrofitCallbacks.HomeworkReportCallback.class);
                // a blank cursor means the list was refreshed from the start
                if(cursor.trim().isEmpty())
                    items.clear();
                items.addAll(assignedHWLsit.getItems());
                cursor = assignedHWLsit.getCursor();
                // For example, a returned cursor of "p2" keeps paging going, while null, "" or
                // spaces mark the last page.
                hasMore = cursor != null && !cursor.trim().isEmpty();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String type, int code) {
                if (!requestCursor.equals(cursor))
                    return;
                loading = false;
                reload.setRefreshing(false);

                removeLoadingItem();
                // After an error, scrolling triggers no further page until a refresh resets the
                // flag.
                hasMore = false;
                // The error view appears only when nothing is listed, so rows already loaded stay
                // visible after a later page fails.
                if (items.isEmpty()) {
                    err_msg.setVisibility(View.VISIBLE);
                    err_msg.setError(message);
                    err_msg.setType(type);
                }
            }
        });


    }

}
