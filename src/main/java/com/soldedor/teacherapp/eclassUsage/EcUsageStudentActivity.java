/*
 * Lists usage per student for one class and date range, taken from the intent extras classid,
 * startdate and enddate, and loads it page by page with pageToken. The initial posted load and a
 * pull from the top clear the token, so the response replaces the list; a pull from the bottom
 * keeps the token and appends the next page. The success callback parses the JSON into
 * EclassUsageCallback, updates the shared usages list in place and stores the next token for the
 * following call. Errors show in the ErrorView only when nothing is loaded.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class EcUsageStudentActivity extends BaseActivity
{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swipy_refresh_layout)
    SwipyRefreshLayout reload;

    @BindView(R.id.err_msg)
    ErrorView err_msg;

    StudentUsageAdapter adapter;
    /**
     * The adapter receives this same list instance; the code clears it and appends to it but never
     * reassigns it.
     */
    List<StudentUsage> usages = new ArrayList<>();

    /**
     * An empty token means start from the first page; otherwise it holds the token returned by the
     * previous response.
     */
    String pageToken = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ec_usage_student;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews()
    {
        setupToolbar("Student Report", null, true);
        usages.clear();

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new StudentUsageAdapter(getActivityContext(), usages);
        recyclerview.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    pageToken = "";
                    loadUsages();
                }else {
                    // A bottom pull sends the current token to fetch the following page; while the
                    // token is still empty, it reloads the first page instead.
                    loadUsages();
                }
            }
        });

        // Posting delays the first load until the refresh layout is attached.
        reload.post(new Runnable()
        {
            @Override
            public void run()
            {
                pageToken = "";
                loadUsages();
            }
        });


    }

    private void loadUsages()
    {
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
         new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .eclassUsageStudentList(getIntent().getStringExtra("classid"), getIntent().getStringExtra("startdate")
                                , getIntent().getStringExtra("enddate"), pageToken))
                .enqueueTyped(
                new JsonCallback()
                {
                    @Override
                    public void onSuccess(JsonObject json)
                    {
                        reload.setRefreshing(false);
                        RetrofitCallbacks.EclassUsageCallback response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, RetrofitCallbacks.EclassUsageCallback.class);
                        // pageToken still holds the value sent with this request, so an empty
                        // value marks a first-page load whose rows replace the list. Example: the
                        // first load sends "" and gets 20 rows and token "p2"; a bottom pull then
                        // sends "p2", and its rows are appended after those 20.
                        if(pageToken.isEmpty()) usages.clear();
                        usages.addAll(response.getUsages());
                        // The stored token drives the next bottom pull.
                        pageToken = response.getNextPageToken();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String type, int status)
                    {
                        reload.setRefreshing(false);
                        // When rows are already shown, a failure only stops the spinner, so the
                        // earlier pages stay visible.
                        if(usages.isEmpty())
                        {
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setError(message);
                            err_msg.setType(type);
                        }
                    }
                });
    }
}
