/*
 * Shows the creations of one source, whose id arrives in the "id" Intent extra, as a refreshable
 * RecyclerView list. initViews wires the adapter to feedItems and queues the first fetch.
 * fetchCreations calls the posts API, and handleResponse parses the reply, keeps only creations
 * with status "y" and refreshes the adapter. Pulling down from the top cancels any stored call and
 * fetches again. Results from child screens either reload everything or replace one row.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import retrofit2.Call;

public class SingleCreationActivity extends BaseActivity {

    ArrayList<FeedObject> feedItems = null;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    CreationAdapter adapter;

    RatingSummary pagination;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    LinearLayoutManager layoutManager;
    String sourceId;
    Call<JsonObject> call;

    @Override
    public void initViews() {
        setupToolbar("Creations & Reviews", null, true);
        feedItems = new ArrayList<>();
        // feedItems must be created first. The adapter then holds this same list, so later edits
        // appear after notifyDataSetChanged.
        clearFeed();
        sourceId = getIntent().getStringExtra("id");
        layoutManager = new LinearLayoutManager(getActivityContext());
        mlistView.setLayoutManager(layoutManager);
        adapter = new CreationAdapter(this, feedItems);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; a pull from the bottom is accepted but does
                // nothing.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refreshCreations();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {

                }
            }
        });

        // Queued on the view so the first fetch, with its refreshing spinner, starts after the
        // layout is attached rather than inside initViews.
        reload.post(new Runnable() {
            @Override
            public void run() {
                fetchCreations();
            }
        });
    }

    /**
     * Cancels call first when it is set, then starts a new fetch.
     */
    private void refreshCreations() {
        if (call != null)
            call.cancel();

        fetchCreations();
    }

    public void clearFeed() {
        feedItems.clear();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void fetchCreations() {
        // Any shown error is hidden before the request. The spinner runs until handleResponse or
        // onError stops it.
        hideError();
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getposts(false, " ", " ", "ALL", "ALL", sourceId)
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivityContext() == null) return;
                handleResponse(response.toString());

            }

            @Override
            public void onError(String message, String code, int httpCode) {
                if (getActivityContext() == null) return;
                reload.setRefreshing(false);
                showError(message);
            }
        });
    }

    private void handleResponse(String response) {

        // The JSON object is turned back into a string and parsed into CreationResponse with the
        // app's Gson instance.
        CreationResponse creationResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, CreationResponse.class);
        reload.setRefreshing(false);
        // type is compared after lower-casing, so "Success" also counts.
        if (creationResponse.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            pagination = creationResponse.getResponse().getChildPosition();
            // Old rows are removed only on success, so a failed reload keeps the previous list.
            feedItems.removeAll(feedItems);
            for (FeedObject feed : creationResponse.getResponse().getCreations()) {
                // Status is matched after lower-casing; for example, statuses Y, n and y keep two
                // of three creations.
                if (feed.getStatus().toLowerCase().equals("y"))
                    feedItems.add(feed);
            }
            adapter.notifyDataSetChanged();
        } else {
            showError(creationResponse.getMessage());
        }
    }

    /**
     * Gives Gson a concrete class whose type argument, CreationFeedResponse, it can read when
     * parsing.
     */
    public class CreationResponse extends ApiResponse<CreationFeedResponse> {
    }

    private void showError(String message) {
        // The message appears only when the list is empty; if rows are already shown, an error
        // leaves the list as it is and shows no message.
        if (feedItems.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        error_msg.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 reloads the whole list. Request 2 replaces one item with the stored FeedObject
        // whose mycreationsid equals "updateid", and get(0) throws if no such row is stored. A
        // missing position leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    refreshCreations();
                    break;
                case 2:
                    if (data.getIntExtra("position", -1) != -1) {
                        // set keeps the list size; a position outside the list throws
                        // IndexOutOfBoundsException.
                        feedItems.set(data.getIntExtra("position", 0), FeedObject.find(FeedObject.class, "mycreationsid = ?", data.getStringExtra("updateid")).get(0));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_creation;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
