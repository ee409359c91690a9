/*
 * Lists a chapter's recorded videos followed by paged forum questions in one RecyclerView, with
 * pull-to-refresh, scroll-to-load paging and text-to-speech. initViews first replays any cached
 * video JSON, then refreshes: loadVideos fetches the video list, handleVideoList caches and shows
 * it, and a fresh result or a failed fetch triggers loadQuestions, whose reply handleForumResponse
 * appends to items. Paging hinges on lastDate: a single space means start over, otherwise it holds
 * the date of the last loaded question. onStart creates the speech engine, onStop shuts it down,
 * and scrolling the spoken row out of view stops speech.
 */
package com.soldedor.liveclass;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.midasstudent.R;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class RecordedVideoActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Static and replaced in each onStart; onStop stops and shuts it down.
     */
    public static TextToSpeech tts;

    /**
     * videos and items are both handed to ForumAdapter by reference, so every change to them is
     * followed by a notify call.
     */
    ArrayList<VideoItem> videos = null;
    ArrayList<ForumQuestion> items = null;
    LinearLayoutManager layoutManager;
    ForumAdapter adapter;
    /**
     * Sent unchanged as the filter of every questions request.
     */
    String filter = "ALL";
    /**
     * Set before each questions request and cleared in both of its callbacks; loadMore starts no
     * page while it is true.
     */
    Boolean requestInProgress = false;
    /**
     * lastDate is the paging cursor: "" on first load, " " after pull-to-refresh, otherwise the
     * last question's date. errorText and errorType hold the video-fetch error so a later
     * questions failure can display it.
     */
    String lastDate = "", errorText = "Please try again", errorType = "";
    /**
     * Static, so its first value is 0 and the first loadQuestions adds the whole current epoch
     * time to elapsedMillis.
     */
    public static long lastTickMillis;
    /**
     * Accumulates time between question requests and is sent with each; e.g. a previous tick at
     * 10,000 ms and a request at 13,500 ms adds 3,500. A successful reply resets it to 0.
     */
    public static long elapsedMillis;
    /**
     * Index of the row being spoken; the scroll listener compares it with the visible range.
     */
    public static int scrollPosition;
    /**
     * currentDate is stamped for each questions request and cleared after a successful reply.
     */
    public static String chapterId, currentDate = "";
    /**
     * Becomes false when a page comes back empty, which stops loadMore until a later page is
     * non-empty.
     */
    Boolean hasMore = true;
    /**
     * True only while cached JSON is replayed, so handleVideoList does not request questions for
     * it; loadVideos sets it back to false.
     */
    private boolean fromCache = false;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        chapterId = getIntent().getStringExtra("Chapterid");
        videos = new ArrayList<>();
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivityContext());
        mlistView.setLayoutManager(layoutManager);
        adapter = new ForumAdapter(RecordedVideoActivity.this, videos, items);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A single space makes handleForumResponse clear the question rows before adding
                // the first page again.
                lastDate = " ";
                loadVideos();
            }
        });

        // Show the cached response first, if any
        try {
            // The key mixes stored preferences with intent extras, so another user, subject or
            // chapter reads a different entry; any exception while reading or parsing is swallowed
            // and the list stays empty until the network reply.
            String json = getStringPref(buildCacheKey());

            if (!json.equals("")) {
                fromCache = true;
                handleVideoList(json);
            }
        } catch (Exception e) {
        }

        // Posting runs this after the current layout pass, when the refresh indicator can be
        // shown.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadVideos();
            }
        });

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

                // Stop speech once the spoken item has left the visible range
                try {
                    // Speech stops once scrollPosition leaves the visible range, e.g. rows 4 to 9
                    // visible with scrollPosition 2, and every selected row is unflagged and
                    // redrawn; exceptions here, such as an unset engine, are ignored.
                    if (layoutManager.findFirstVisibleItemPosition() > scrollPosition || layoutManager.findLastVisibleItemPosition() < scrollPosition) {
                        tts.stop();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getIsSelected()) {
                                items.get(i).setIsSelected(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // canScrollVertically(1) is false only when the list is at its bottom.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        // A page is requested only if the last row is not already a loading row
                        // and there are at least two rows; with an empty list the get throws and
                        // the catch skips paging.
                        if (!items.get(items.size() - 1).getSpacer().equals("load") && items.size() > 1) {
                            loadMore();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private void loadVideos() {
        // Marks the coming result as fresh so handleVideoList goes on to load questions.
        fromCache = false;
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext()).getVideoList(getIntent().getStringExtra("Chapterid"), "App")
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                if (getActivityContext() != null)
                    handleVideoList(data.toString());
            }

            @Override
            public void onError(String msg, String errorType, int code) {
                if (getActivityContext() != null) {
                    // Questions still load when the video fetch fails; the saved message and type
                    // are what the questions error path shows.
                    loadQuestions();
                    errorText = msg;
                    RecordedVideoActivity.this.errorType = errorType;
                }
            }
        });
    }

    /**
     * Example: tempSel "A", userId "7", Subjectid "3" and Chapterid "12" give
     * "AgetVideoList-studentid-7-subject-3--Chapterid12"; a null extra is concatenated as "null".
     */
    public String buildCacheKey() {
        String key = getStringPref("tempSel");
        key += "getVideoList" +
                "-studentid-" + getStringPref("userId") +
                "-subject-" + getIntent().getStringExtra("Subjectid") +
                "--Chapterid" + getIntent().getStringExtra("Chapterid") +
                "";
        return key;
    }

    private void handleVideoList(String json) {
        // Writes the JSON back under the cache key on every call, including cached replays and
        // non-success statuses.
        setStringPref(buildCacheKey(), json);
        VideoListActivity.VideoListResponse response = null;
        response = AppController.fromActivity(getActivityContext()).getGson()
                .fromJson(json, VideoListActivity.VideoListResponse.class);

        // The status is compared case-insensitively, so "SUCCESS" and "Success" both count.
        if (response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Removing a list's own elements from itself empties it.
            videos.removeAll(videos);
            // Runs while videos is empty, so no header is added here; addVideoHeader below adds
            // exactly one header at index 0 once videos is refilled.
            clearItems();
            videos.addAll(response.getVideos());
            adapter.notifyDataSetChanged();
            addVideoHeader();
        } else {
            videos.removeAll(videos);
            adapter.notifyDataSetChanged();
            // The server message is shown only if no rows remain, because showError checks items.
            error_msg.setType("S");
            showError(response.getMessage());
        }
        // Questions load after the fresh video list, whether or not it succeeded.
        if (!fromCache)
            loadQuestions();
    }

    /**
     * Adds a "video" marker row that stands for the video block, only when there are videos.
     */
    private void addVideoHeader() {
        if (!videos.isEmpty())
            items.add(new ForumQuestion("video"));
    }

    private void loadQuestions() {
        requestInProgress = true;
        Calendar calendar = Calendar.getInstance();
        // Stamps the request time to the millisecond in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        currentDate = sdf.format(calendar.getTime());
        elapsedMillis += Calendar.getInstance().getTimeInMillis() - lastTickMillis;
        lastTickMillis = Calendar.getInstance().getTimeInMillis();
        // Selection, subject and chapter come from stored preferences, not from this screen's
        // intent extras.
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getQuestion(
                        getStringPref("tempSel"),
                        String.valueOf(elapsedMillis),
                        currentDate,
                        lastDate,
                        filter,
                        getStringPref("tempSubject"),
                        getStringPref("tempChapter"),
                        ""
                )).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                if (getActivityContext() != null) {
                    // The loading row is removed before new rows are appended, so it does not end
                    // up mid-list.
                    removeLoadingItem();
                    reload.setRefreshing(false);
                    handleForumResponse(data.toString());
                    requestInProgress = false;
                }
            }

            @Override
            public void onError(String msg, String errorType, int code) {
                if (getActivityContext() != null) {
                    removeLoadingItem();
                    reload.setRefreshing(false);
                    // Shows the saved video-fetch error rather than this callback's message, and
                    // only when items is empty.
                    error_msg.setType(RecordedVideoActivity.this.errorType);
                    reload.setRefreshing(false);
                    showError(errorText);
                    requestInProgress = false;
                }
            }
        });
    }


    private void handleForumResponse(String json) {
        ForumActivity.QuestionsResponse response = null;
        response = AppController.fromActivity(getActivityContext()).getGson()
                .fromJson(json, ForumActivity.QuestionsResponse.class);
        reload.setRefreshing(false);

        if (response.getStatus().toLowerCase().equals("success")) {
            // A successful reply restarts the elapsed-time count from now.
            elapsedMillis = 0;
            lastTickMillis = Calendar.getInstance().getTimeInMillis();
            currentDate = "";
            error_msg.setVisibility(View.GONE);
            try {
                // A single-space cursor means refresh, so old rows are dropped; a null cursor
                // throws and is treated the same way.
                if (lastDate.equals(" ")) {
                    clearItems();
                }
            } catch (NullPointerException np) {
                clearItems();
            }

            items.addAll(response.getQuestions());
            adapter.notifyDataSetChanged();
            // An empty page ends paging; otherwise the cursor becomes the last question's date,
            // e.g. index 19 of a 20-question page.
            if (response.getQuestions().isEmpty()) {
                hasMore = false;
                Toast.makeText(getActivityContext(), "No more videos available.", Toast.LENGTH_SHORT).show();
            } else {
                hasMore = true;
                lastDate = response.getQuestions().get(response.getQuestions().size() - 1).getLastDate();
            }
        } else {
            if (lastDate.equals(" ")) {
                clearItems();
            }
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());

        }
    }

    /**
     * Clearing re-adds the video header, so the video block stays the first row whenever videos
     * exist.
     */
    private void clearItems() {
        items.clear();
        addVideoHeader();
    }

    private void loadMore() {
        // Only one page request runs at a time, and none once hasMore is false; otherwise the
        // refresh spinner is just stopped.
        if (!requestInProgress && hasMore) {
            if (!items.isEmpty()) {
                Logger.log("lastdate--->" + lastDate);
                // The cursor is taken from whatever row is last when paging starts.
                lastDate = items.get(items.size() - 1).getLastDate();
            }
            Logger.log("lastdate1--->" + lastDate);

            // The loading row goes in before the request, and either callback removes it.
            showLoadingItem();
            loadQuestions();
        } else {
            reload.setRefreshing(false);
        }
    }

    public void showLoadingItem() {
        // Adds a "load" row only if the last row is not already one, so repeated calls leave at
        // most one at the end.
        if (items.size() > 0) {
            if (!items.get((items.size() - 1)).getSpacer().equals("load")) {
                items.add(new ForumQuestion("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new ForumQuestion("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }

    }

    public void removeLoadingItem() {
        if (items.size() > 0) {
            if (items.get((items.size() - 1)).getSpacer().equals("load")) {
                items.remove(items.size() - 1);
                // After removal, size() equals the removed index; e.g. with 10 rows, index 9 is
                // removed and 9 is notified.
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    private void showError(String error) {
        // A failure leaves existing rows on screen; the error view appears only over an empty
        // list.
        if (items.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Exceptions, such as the engine never having been created, are ignored so onStop
            // always completes.
            tts.stop();
            tts.shutdown();
            resetPlayingItems();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new engine is created on every start; its language is set to Locale.ROOT once
        // initialisation does not report ERROR.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ROOT);
                }
            }
        });
    }

    /**
     * Unflags every selected row and redraws only those rows.
     */
    private void resetPlayingItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsSelected()) {
                items.get(i).setIsSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
