/*
 * Lists the student's homework, with pull-to-refresh and paging by a server token. Every fetch,
 * whether from onResume, the swipe gesture or scrolling to the bottom, goes through fetchHomework.
 * It marks a load in progress and tags the request with a generation number, and a callback whose
 * number is out of date is dropped, so only the latest request updates the list. A blank token
 * signals a refresh, which clears the list before the new rows go in, and the token in the reply
 * decides whether more pages remain.
 */
package com.soldedor.myhomework;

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

public class HomeworkListActivity extends  BaseActivity  {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout reload;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.err_msg)
    ErrorView err_msg;
    HomeworkAdapter adapter;
    ArrayList<Homework> items=new ArrayList();
    /**
     * Token for the next request. A single space asks for a fresh first page, and a null or blank
     * value after a response means no more pages.
     */
    String nextPageToken="";
    /**
     * isLoading blocks new page loads while a request is out; hasMore turns false once the server
     * returns no token or an error arrives.
     */
    Boolean isLoading=false;
    Boolean hasMore=true;
    /**
     * Each fetch increments it, and callbacks compare their captured value with it. For example,
     * if a refresh takes generation 3 while request 2 is still in flight, the reply to request 2
     * is ignored.
     */
    int fetchGeneration=0;
    @Override
    public void initViews() {
        setupToolbar("My Homework",null,true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new HomeworkAdapter(getActivityContext(),items);
        recyclerview.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload.setRefreshing(true);
                // A space rather than an empty string; onSuccess trims it, sees a refresh and
                // clears the list first.
                nextPageToken=" ";
                fetchHomework();
            }
        });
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
                // At the bottom the last item is checked, so no load starts while a placeholder is
                // showing; on an empty list get(-1) throws and the catch skips the load.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        if (!items.get(items.size() - 1).getType().equals("load")) {
                            loadMoreIfNeeded();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }
    private void loadMoreIfNeeded() {
        // When a load is already running or no pages remain, only the refresh indicator is
        // stopped.
        if (!isLoading && hasMore) {
            addLoadingItem();
            fetchHomework();
        } else
            reload.setRefreshing(false);
    }

    public void addLoadingItem() {
        if(items.size()>0)
        {
            if (!items.get(items.size() - 1).getType().equals("load"))
            {
                items.add(new Homework("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        }else {
            items.add(new Homework("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }
    }
    public void removeLoadingItem() {
        if(items.size()>0)
        {
            if (items.get(items.size() - 1).getType().equals("load")) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }

    }

    private void fetchHomework() {
        // Reset on every fetch so a refresh can page again after an earlier error or last page.
        hasMore=true;
        isLoading=true;
        // Captured for this request's callbacks before the call is sent.
        final int requestGeneration=++fetchGeneration;
        err_msg.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getsHomeworkList(nextPageToken))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseValue) {
                        if(requestGeneration!=fetchGeneration) return;
                        isLoading=false;
                        reload.setRefreshing(false);
                        // The placeholder is removed before the new rows are added, so it never
                        // ends up in the middle of the list.
                        removeLoadingItem();
                        RetrofitCallbacks.MyHomeworkCallback callback = AppController.fromActivity(getActivityContext()).getGson().fromJson(responseValue, RetrofitCallbacks.MyHomeworkCallback.class);
                        // a blank token means the list is being refreshed
                        if(nextPageToken.trim().isEmpty())
                        {
                            items.clear();
                        }
                        items.addAll(callback.getHomeworkList());
                        // The token is replaced only after the blank check above, because that
                        // check must read the token this request was sent with.
                        nextPageToken=callback.getNextPageToken();
                        hasMore=nextPageToken!=null && !nextPageToken.trim().isEmpty();
                        // The whole list is rebound because it may have been cleared and refilled.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(String errMsg, String type, int type_code) {
                        if(requestGeneration!=fetchGeneration) return;
                        isLoading=false;
                        reload.setRefreshing(false);
                        removeLoadingItem();
                        // Any error stops paging until the next refresh; the error view appears
                        // only when no rows are on screen.
                        hasMore=false;
                        if(items.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setError(errMsg);
                            err_msg.setType(type);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the layout runs the refresh once it is attached, so the spinner shows. It
        // runs on every resume, so coming back to the screen reloads from the first page.
        reload.post(new Runnable()
        {
            @Override
            public void run()
            {
                 reload.setRefreshing(true);
                 nextPageToken=" ";
                fetchHomework();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_kist;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
