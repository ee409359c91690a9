/*
 * Loads the tutorial videos of one chapter, named by the chapterid extra, into a pull-to-refresh
 * list. Both the first load and each swipe go through loadVideos, which switches the spinner on
 * and sends the request. handleResponse then parses the JSON and either replaces the list or
 * clears it and shows the server's message. The videos list is shared with the adapter, so it is
 * changed in place and the adapter is notified after each change.
 */
package com.soldedor.eclass.video.videolist;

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
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity {


    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ArrayList<VideoItem> videos = null;

    VideoListAdapter adapter;
    /**
     * Static, so it holds the chapter of the most recently created instance and is shared by all
     * instances. The request itself reads the extra from the intent directly.
     */
    public static String chapterId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Tutorial videos", null, true);

        chapterId = getIntent().getStringExtra("chapterid");

        videos = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new VideoListAdapter(videos);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        reload.post(new Runnable() {
            @Override
            public void run() {
                loadVideos();
            }
        });
    }

    private void loadVideos() {

        // The spinner is switched on here for every load, including the first one, which runs from
        // the posted runnable.
        reload.setRefreshing(true);

        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getVideoList(getIntent().getStringExtra("chapterid"), "App"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null) {
                            handleResponse(json.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, final int errorCode) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    private void handleResponse(String json) {
        final VideoListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, VideoListResponse.class);
        reload.setRefreshing(false);
        // Only a type2 of "success", in any letter case, counts as success.
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Calling removeAll with the list itself empties it while keeping the same instance
            // the adapter holds.
            videos.removeAll(videos);
            videos.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // The list is emptied first, so in this branch showError below always displays the
            // message, with type "S".
            videos.removeAll(videos);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showError(String message) {
        // On a network error the list is not cleared, so earlier videos stay on screen and the
        // message is shown only if none were loaded.
        if (videos.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    public class VideoListResponse extends ForumResponse<VideoItem> {

    }
}
