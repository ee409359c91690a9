/*
 * Shows the active courses in a one-column list. initViews reads the intent extras into static
 * fields and attaches an adapter over the shared courses list. It then posts a first loadCourses
 * call, and a pull from the top reloads. loadCourses reads a local cached file in test mode when
 * it holds data, and calls the API otherwise. Both paths replace the list contents in place and
 * notify the adapter. In test mode a successful response is Base64-encoded and written to that
 * file for later offline loads.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.storage.FileStore;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class ChildActiveClassActivity extends BaseActivity {

    /**
     * Filled by readIntentExtras from the extras "child", "childid", "class" and "image".
     */
    static String childName, childId, className, imageUrl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipyRefreshLayout reload;
    ActiveClassAdapter courseAdapter;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<ActiveClass> courses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_class;
    }

    @Override
    public Activity getActivityContext() {
        return ChildActiveClassActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("My Courses", null, true);
        // A span count of 1 gives a single column, laid out like a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivityContext(), 1);
        readIntentExtras();
        recyclerView.setLayoutManager(gridLayoutManager);
        courseAdapter = new ActiveClassAdapter(courses, getActivityContext());
        recyclerView.setAdapter(courseAdapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a pull from the bottom is ignored.
                if (SwipyRefreshLayoutDirection.TOP.equals(direction))
                    loadCourses();
            }
        });

        // Posting defers the first load to the UI message queue, so it runs after initViews
        // returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadCourses();
            }
        });
    }

    public void readIntentExtras() {
        childName = getIntent().getStringExtra("child");
        childId = getIntent().getStringExtra("childid");
        className = getIntent().getStringExtra("class");
        imageUrl = getIntent().getStringExtra("image");
    }

    public void loadCourses() {
        // Hides any earlier error before each attempt.
        error_msg.setVisibility(View.GONE);
        String data = FileStore.readFileWithPermission(getActivityContext(), "class.md");
        // The cache is used only in test mode and only when the file holds more than four
        // characters; an empty or four-character file falls through to the network call.
        if (data.length() > 4 && AppConfig.isTestMode()) {
            Logger.log("loaded offline");
            // The cached text is the Base64 written in onSuccess, so it is decoded before Gson
            // parses it.
            RetrofitCallbacks.PerformanceAnalysisCallback performanceAnalysis = AppController.fromActivity(getActivityContext()).getGson().fromJson(AppUtils.decodeAndLog(data), RetrofitCallbacks.PerformanceAnalysisCallback.class);
            courses.clear();
            courses.addAll(performanceAnalysis.getActiveClasses());
            courseAdapter.notifyDataSetChanged();
        } else {
            /**
             * Loading data from endpoint
             */
            new ApiCallHandler().setActivity(getActivityContext()).showDefaultLoading().setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getChildActiveClasses())
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            // Stops the refresh indicator on success; onError does the same.
                            reload.setRefreshing(false);
                            // The response is cached only in test mode, as Base64 of its JSON
                            // text.
                            if (AppConfig.isTestMode())
                                FileStore.writeFileWithPermission(getActivityContext(), AppUtils.encodeBase64(response.toString()), "class.md");
                            RetrofitCallbacks.PerformanceAnalysisCallback performanceAnalysis = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.PerformanceAnalysisCallback.class);
                            courses.clear();
                            courses.addAll(performanceAnalysis.getActiveClasses());
                            ChildActiveClassActivity.this.courseAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String error, String title, int code) {
                            reload.setRefreshing(false);
                            // The error view appears only when no courses are loaded, so a failed
                            // refresh keeps the previous list on screen.
                            if (courses.isEmpty()) {
                                error_msg.setVisibility(View.VISIBLE);
                                error_msg.setType(title);
                                error_msg.setError(error);
                            }
                        }
                    });
        }
    }

}
