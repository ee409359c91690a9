/*
 * Shows the course list in a two-column grid with pull-to-refresh. initViews builds the adapter
 * over the shared courses list, then loadCourses hides the list and the error view and requests
 * the list. showCourses refills courses in place and notifies the adapter, while failures go
 * through showError, which shows the error view only when nothing is listed. A successful result
 * for request 489 sends the user to the landing screen in a fresh task.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.selectcourse.CourseAdapter;
import com.soldedor.selectcourse.CourseItem;
import com.soldedor.selectcourse.SelectCourseActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class MainCourseActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swiper;
    @BindView(R.id.slogan)
    TextView slogan;
    @BindView(R.id.midas_logo)
    ImageView midas_logo;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.progress_bar)
    ProgressBar pd;
    /**
     * Holds a reference to courses, so that list is changed in place and never replaced.
     */
    CourseAdapter adapter;
    @BindView(R.id.rv_course)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter; cleared and refilled on each successful load.
     */
    List<CourseItem> courses = new ArrayList<>();
    List<CourseItem> allCourses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_course;
    }

    @Override
    public void initViews() {
        setupToolbar("Course Selection", null, false);
        // The adapter must exist before loadCourses runs, since showCourses notifies it when the
        // reply arrives.
        setupRecyclerView();
        // The progress bar is shown only for the first load; refreshes rely on the swipe
        // indicator.
        pd.setVisibility(View.VISIBLE);
        loadCourses();
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                loadCourses();
            }
        });
    }

    private void loadCourses() {
        // Both views stay hidden while the request runs, so during a refresh the grid disappears
        // until a reply brings it back.
        error_msg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).geteClassList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getActivityContext() != null) {
                            Logger.log("Response : " + data.toString());
                            showCourses(data.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String msgSub, int errorCode) {
                        if (getActivityContext() != null) {
                            Logger.log("response = " + msg.toString());
                            swiper.setRefreshing(false);
                            // If courses are already listed, showError only makes the grid visible
                            // again, so a failed refresh keeps the old list.
                            showError(msg);
                        }
                    }
                });
    }

    private void showCourses(String response) {
        SelectCourseActivity.CourseListResponse courseListResponse = AppController.fromActivity(getActivityContext())
                .getGson().fromJson(response, SelectCourseActivity.CourseListResponse.class);

        // The status is lowercased before comparing, so "Success" and "SUCCESS" both count as
        // success.
        if (courseListResponse.getStatus().toLowerCase().equals("success")) {
            swiper.setRefreshing(false);
            pd.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            error_msg.setVisibility(View.GONE);
            courses.clear();
            courses.addAll(courseListResponse.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            swiper.setRefreshing(false);
            // Courses are cleared before showError, so a non-success status always shows the error
            // view, even when items were listed.
            courses.clear();
            adapter.notifyDataSetChanged();
            showError(courseListResponse.getMessage());
        }
    }

    private void setupRecyclerView() {
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(getActivityContext(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new CourseAdapter(courses, getActivityContext());
        recyclerView.setAdapter(adapter);
    }

    private void showError(String msg) {
        // A first load that fails leaves courses empty, so the progress bar is hidden and the
        // message is shown. A later failed refresh with items listed just restores the grid.
        if (courses.isEmpty()) {
            pd.setVisibility(View.GONE);
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for request code 489 is handled. The landing screen starts with
        // the task cleared, so Back cannot return here.
        if (resultCode == Activity.RESULT_OK && requestCode == 489) {
            Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
