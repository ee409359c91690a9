/*
 * Shows a refreshable list of videos for one forum question inside a fragment. setupViews reads
 * the question from the arguments and derives the two codes used in the request. It then wires an
 * empty list to the adapter and starts a first load, and swipe-to-refresh calls the same
 * loadVideos. Each load ends in handleVideoResponse or in the error callback. Both stop the
 * spinner and either refill the shared videos list or show the error view.
 */
package com.soldedor.forum.detail.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.eclass.video.videolist.VideoListAdapter;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class VideoAnswerFragment extends BaseFragment {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    /**
     * Built once in setupViews around the videos list, so a refresh only needs the list changed in
     * place followed by notifyDataSetChanged.
     */
    VideoListAdapter videoAdapter;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * The one list instance the adapter displays; it is emptied and refilled rather than replaced,
     * because the adapter keeps the reference it was given.
     */
    ArrayList<VideoItem> videos = null;

    /**
     * Both codes are set in setupViews before any load and are passed to getVideoList, subjectCode
     * first and then classCode.
     */
    public String classCode;
    public String subjectCode;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_answer;
    }

    @Override
    public void setupViews() {
        /* Here forum object is needed, else everything else down the line won't work.
         */
        Bundle bundle = getArguments();
        // getArguments must carry a ForumQuestion under "fobject"; with no arguments or no such
        // entry, the next lines throw a NullPointerException.
        ForumQuestion forumQuestion = bundle.getParcelable("fobject");

        // classCode comes from getChapterTopicId and subjectCode from getQuestionsOfStudentsId.
        classCode = forumQuestion.getChapterTopicId();
        subjectCode = forumQuestion.getQuestionsOfStudentsId();

        videos = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        videoAdapter = new VideoListAdapter(videos);
        mlistView.setAdapter(videoAdapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos();
            }
        });

        // Queues the first load on the refresh layout's message queue instead of calling it during
        // setupViews, so it runs after this method returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadVideos();
            }
        });

    }

    private void loadVideos() {
        // The spinner is turned off again in handleVideoResponse on success and in onError on
        // failure.
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getVideoList(subjectCode, classCode, null, "App"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Skips handling when the host activity is gone, so views are not updated
                        // after the fragment has left its activity.
                        if (null != requireHostActivity())
                            handleVideoResponse(data.toString());
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (null != requireHostActivity()) {
                            reload.setRefreshing(false);
                            // The error type is applied before showError, which only shows the
                            // view when no videos are loaded; a failed refresh over an existing
                            // list keeps the list on screen and shows no message.
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    private void handleVideoResponse(String data) {
        // Turns the JSON back into a string and parses it with the app's shared Gson into the list
        // response type.
        VideoListActivity.VideoListResponse videoListResponse = AppController
                .fromActivity(requireHostActivity())
                .getGson()
                .fromJson(data, VideoListActivity.VideoListResponse.class);
        reload.setRefreshing(false);
        // Status is compared after lowercasing, so "Success" or "SUCCESS" both count as success;
        // any other status clears the list.
        if (videoListResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // removeAll with itself as argument empties the list, then the new videos are
            // appended, which keeps the adapter's list instance.
            videos.removeAll(videos);
            videos.addAll(videoListResponse.getVideos());
            videoAdapter.notifyDataSetChanged();
        } else {
            // On a non-success status the list is emptied first, so showError finds it empty and
            // shows the message with type "S".
            videos.removeAll(videos);
            videoAdapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(videoListResponse.getMessage());
        }
    }

    private void showError(String message) {
        if (videos.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
}
