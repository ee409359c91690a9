/*
 * Shows the teacher's homework as a paged list that reloads on every resume and on
 * pull-to-refresh, and fetches further pages when scrolled to the end. homeworkList is shared with
 * the adapter. fetchHomework either replaces it when pageToken is blank or appends to it, then
 * saves the next token and whether more pages exist. A "load" placeholder is added at the end
 * before a page request and removed when the response or error arrives.
 */
package com.soldedor.myhomework.teacher.homeworklanding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.classdialog.TeacherClassSelectDialog;
import com.soldedor.midasstudent.R;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks.HomeworkLandingCallback;

import java.util.ArrayList;

public class TeacherMyHwActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.createbtn)
    Button createbtn;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout reload;
    @BindView(R.id.err_msg)
    ErrorView err_msg;

    TeacherHwAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    ArrayList<HomeworkItem> homeworkList = new ArrayList<>();
    // A blank token makes the next response replace the list instead of appending.
    String pageToken = "";
    Boolean loading = false;
    Boolean hasMore = true;

    @Override
    public void initViews() {
        setupToolbar("My Homework", null, true);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new TeacherHwAdapter(getActivityContext(), homeworkList);
        recyclerview.setAdapter(adapter);
        reload.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        reload.setRefreshing(true);
                        // A single space counts as blank after trim, so the refresh response
                        // replaces the list rather than appending to it.
                        pageToken = " ";
                        fetchHomework();
                    }
                }
        );

        recyclerview.setOnScrollListener(new HideOnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {
                super.onScrolled(recyclerView, scrollX, scrollY);
                // canScrollVertically(1) being false means the bottom is reached. A trailing
                // placeholder means a request is already showing, so no second page is asked for.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        // On an empty list get(-1) throws, and the catch ignores it, so nothing is
                        // fetched.
                        if (!(homeworkList.get(homeworkList.size() - 1).getType().equals("load")))
                            loadNextPage();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    private void loadNextPage() {
        // A failed fetch or the last page clears hasMore, and the next fetchHomework sets it again.
        // After that, scrolling stops paging until a refresh or resume.
        if (!(loading) && hasMore) {
            showLoadingItem();
            fetchHomework();
        } else {
            reload.setRefreshing(false);
        }

    }

    public void showLoadingItem() {
        // Appends the placeholder at most once; with 10 rows it goes in at index 10 and is
        // reported as inserted there.
        if (homeworkList.size() > 0) {
            if (!(homeworkList.get(homeworkList.size() - 1).getType().equals("load"))) {
                homeworkList.add(new HomeworkItem("load"));
                adapter.notifyItemInserted(homeworkList.size() - 1);
            }
        } else {
            homeworkList.add(new HomeworkItem("load"));
            adapter.notifyItemInserted(homeworkList.size() - 1);
        }


    }

    public void hideLoadingItem() {
        if (homeworkList.size() > 0) {
            if (homeworkList.get(homeworkList.size() - 1).getType().equals("load")) {
                homeworkList.remove(homeworkList.size() - 1);
                // After the last row is removed the size equals its former index, so 11 rows drop
                // to 10 and index 10 is reported as removed.
                adapter.notifyItemRemoved(homeworkList.size());
            }
        }

    }

    private void fetchHomework() {
        hasMore = true;
        err_msg.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getHomeworkList(pageToken))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        reload.setRefreshing(false);
                        // The placeholder is removed before the new rows are added, so it does not
                        // end up between pages.
                        hideLoadingItem();

                        HomeworkLandingCallback result = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, HomeworkLandingCallback.class);
                        // The token is tested before it is replaced by the response's next-page
                        // token, so a blank request token clears the old rows first.
                        if (pageToken.trim().isEmpty()) {
                            homeworkList.clear();
                        }
                        homeworkList.addAll(result.getHomeworkItems());
                        pageToken = result.getNextPage();
                        // A null or blank next token ends paging until the next refresh.
                        hasMore = pageToken != null && !pageToken.trim().isEmpty();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int responseCode) {
                        reload.setRefreshing(false);
                        hideLoadingItem();
                        hasMore = false;
                        // When rows are already shown, an error keeps them and shows no message;
                        // only an empty list gets the error view with its message and type.
                        if (homeworkList.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setError(errorMessage);
                            err_msg.setType(errorType);
                        }
                    }
                });

    }

    @OnClick(R.id.createbtn)
    public void createbtn() {
        startActivity(new Intent(getActivityContext(), TeacherClassSelectDialog.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the refresh layout defers the spinner and the request until the view's queue
        // runs them, after this resume call has returned.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                pageToken = " ";
                fetchHomework();

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_my_hw;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
