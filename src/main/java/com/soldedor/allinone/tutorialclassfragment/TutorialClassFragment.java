/*
 * Shows a chapter's tutorial videos in a grid. When the device is online they come from the
 * server; when offline they come from the DataSyncManager store. One ForumAdapter reads two
 * parallel lists: videos holds the VideoItem entries, and items holds ForumQuestion rows, with a
 * "video" row appended when videos is non-empty. A text-to-speech engine is created in onStart and
 * stopped in onStop, and the scroll listener stops speech once the row at scrollPosition leaves
 * the screen. tts, scrollPosition and chapterId are static, so every instance shares and
 * overwrites them.
 */
package com.soldedor.allinone.tutorialclassfragment;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.liveclass.ForumAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.UiUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TutorialClassFragment extends BaseFragment {
    /**
     * Replaced on every onStart, so all instances use the engine from the most recent start.
     */
    public static TextToSpeech tts;
    /**
     * Row index compared against the visible range in onScrolled to decide when to stop speaking.
     */
    public static int scrollPosition;
    public static long lastTimestamp;
    public static String chapterId;
    private static String defaultText = "";
    private static long startTime;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    private GridLayoutManager layoutManager;
    private ForumAdapter adapter;
    private String pendingQuery = "";
    private Boolean isFirstLoad = true;
    /**
     * Both lists are handed to the adapter by reference in setupViews, so each change to them must
     * be followed by a notify call.
     */
    private ArrayList<VideoItem> videos = null;
    private ArrayList<ForumQuestion> items = null;

    private Boolean isLoading = false;
    private String errorMessage = "Please try again";
    private String errorType = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial_videos;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        chapterId = getArguments().getString("Chapterid");
        videos = new ArrayList<>();
        items = new ArrayList<>();
        // Two columns in landscape and one in portrait; the span count is fixed when the view is
        // set up.
        layoutManager = new GridLayoutManager(requireHostActivity(), UiUtils.isLandscape(getActivity()) ? 2 : 1);
        mlistView.setLayoutManager(layoutManager);
        adapter = new ForumAdapter(requireHostActivity(), videos, items);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(this::onRefresh);
        if (!NetworkUtils.isConnected(requireHostActivity())) {
            DataSyncManager dataSyncManager = new DataSyncManager();
            List<VideoItem> videoList = dataSyncManager.getVideos("", "", chapterId);
            AppLogger.log("offline vid ::", "CHAPTER ID: " + chapterId + " COUNT: " + videoList.size());
            error_msg.setVisibility(View.GONE);
            videos.clear();
            videos.addAll(videoList);
            // Adds the "video" row only if the offline store returned entries, so items stays
            // empty when nothing is stored and showError can display.
            addVideoItem();
            if (videos.isEmpty()) {
                errorMessage = getString(R.string.no_connection);
                errorType = "N";
                error_msg.setType(errorType);

                // Shown together with the no-connection error when no offline videos exist for
                // this chapter.
                error_msg.setInterNeededMsg("Once you download Tutorial Classes you can learn offline.");
                showError(errorMessage);
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            // The spinner stays on until the fetchVideos callback turns it off.
            reload.setRefreshing(true);
            fetchVideos();
        }
        mlistView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any exception in this check is swallowed, so scrolling keeps working.
                try {
                    // stop speech and clear selection once the spoken item leaves the visible range
                    if (layoutManager.findFirstVisibleItemPosition() > scrollPosition || layoutManager.findLastVisibleItemPosition() < scrollPosition) {
                        tts.stop();
                        for (int i = 0; i < videos.size(); i++) {
                            if (items.get(i).getIsSelected()) {
                                items.get(i).setIsSelected(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // canScrollVertically(1) is false once the list cannot scroll further down, that
                // is, at the bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        // On an empty items list get(-1) throws, and the catch skips loadMore.
                        if (!items.get(items.size() - 1).getSpacer().equals("load") && items.size() > 1) {
                            loadMore();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

    }


    /**
     * Pull-to-refresh always fetches again from the server, even after an offline load.
     */
    private void onRefresh() {
        pendingQuery = " ";
        fetchVideos();
    }

    private void fetchVideos() {
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .getVideoList(getArguments().getString("Chapterid"), "App"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The callback may run after the fragment has left its activity, so the UI
                        // is touched only while a host activity exists.
                        if (requireHostActivity() != null) {
                            handleResponse(json.toString());
                            removeLoadingItem();
                            reload.setRefreshing(false);
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(message);
                            errorMessage = message;
                            errorType = type;
                        }
                    }
                });
    }

    /**
     * Built from the "tempSel" and "userId" preferences and the Subjectid and Chapterid arguments.
     * For example, "A", "7", "3" and "12" give "AgetVideoList-studentid-7-subject-3--Chapterid12".
     */
    public String getCacheKey() {
        return getStringPref("tempSel") + "getVideoList-studentid-" + getStringPref("userId") +
                "-subject-" + getArguments().getString("Subjectid") +
                "--Chapterid" + getArguments().getString("Chapterid");
    }

    private void handleResponse(String response) {
        // The raw response is cached before parsing, even when its status is not success.
        setStringPref(getCacheKey(), response);
        VideoListActivity.VideoListResponse video = AppController
                .fromActivity(requireHostActivity())
                .getGson()
                .fromJson(response, VideoListActivity.VideoListResponse.class);

        if (video.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            videos.removeAll(videos);
            resetItems();
            videos.addAll(video.getData());
            adapter.notifyDataSetChanged();
            addVideoItem();
        } else {
            // Only videos is cleared here, so error_msg appears only if items was already empty.
            videos.removeAll(videos);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(video.getMessage());
        }
    }

    /**
     * Does not check for an existing "video" row, so every call while videos is non-empty adds
     * another one.
     */
    private void addVideoItem() {
        if (!videos.isEmpty()) {
            items.add(new ForumQuestion("video"));
        }
    }

    private void resetItems() {
        items.clear();
        addVideoItem();
    }

    /**
     * Drops a trailing "load" spacer. After the removal, items.size() equals the removed row's old
     * index, which is what notifyItemRemoved receives.
     */
    public void removeLoadingItem() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getSpacer().equals("load")) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    private void loadMore() {
    }

    /**
     * The error view appears only when there are no rows, so an existing list stays visible after
     * a later failure.
     */
    private void showError(String message) {
        if (items.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If stop or shutdown throws, clearSelection is skipped.
        try {
            tts.stop();
            tts.shutdown();
            clearSelection();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new engine is built on each start; the language is set to Locale.ROOT only when
        // initialisation did not report an error.
        tts = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ROOT);
                }
            }
        });
    }

    private void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsSelected()) {
                items.get(i).setIsSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
    }


}
