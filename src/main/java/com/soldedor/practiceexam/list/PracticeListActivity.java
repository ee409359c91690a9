/*
 * Shows the practice exams saved for one subject, identified by the "Subjectid" intent extra.
 * initViews first renders any JSON cached in preferences, and onResume then fetches a fresh list
 * through ApiCallHandler. Both paths go through showPracticeList, which caches the JSON, parses it
 * with Gson and refills the list that the adapter holds. Errors are shown only when no rows are on
 * screen, and one specific server message redirects to PracticeChapterActivity. onStart and onStop
 * drive a Handler-based timer of time spent on the screen, which onDestroy reports to
 * TrackingHelper.
 */
package com.soldedor.practiceexam.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class PracticeListActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * The adapter holds this same list object, so it is changed in place with removeAll/addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<PracticeListItem> items = null;
    @BindView(R.id.add_new_btn)
    Button add_new_btn;
    PracticeListAdapter adapter;
    /**
     * accumulatedTime sums finished sessions, sessionTime is the running session and totalTime is
     * their sum, all in milliseconds; e.g. 30000 from a first visit plus 12000 now gives totalTime
     * 42000.
     */
    long accumulatedTime = 0;
    boolean running = false;
    private long sessionStart = 0L;
    private Handler handler = new Handler();
    long sessionTime = 0L;
    long totalTime = 0l;

    @Override
    public void initViews() {
        setupToolbar(LandingLabels.getPracticeExamsLabel(this) + " - " + getIntent().getStringExtra("title"), null, true);

        items = new ArrayList<PracticeListItem>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new PracticeListAdapter(items, "Practice");
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(() -> onRefresh());

        // Only a non-empty cached response is rendered, so a returning user sees the last list
        // before the network call in onResume finishes.
        String response = getStringPref(getCacheKey());
        if (!response.equals("")) {
            showPracticeList(response, false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    private void onRefresh() {
        loadPracticeList();
    }


    /**
     * Forwards the subject extras to the chapter picker, with "minchap" defaulting to 0 when
     * absent.
     */
    @OnClick(R.id.add_new_btn)
    public void addNew() {
        startActivity(new Intent(this, PracticeChapterActivity.class)
                .putExtra("Subjectid", getIntent().getStringExtra("Subjectid"))
                .putExtra("paidsubject", getIntent().getStringExtra("paidsubject"))
                .putExtra("title", getIntent().getStringExtra("title"))
                .putExtra("minchap", getIntent().getIntExtra("minchap", 0)));
    }

    /**
     * Turns the spinner on before the request; each callback clears it, either directly or through
     * showPracticeList, and both check the activity context before touching views.
     */
    private void loadPracticeList() {
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).practiceExamList(
                null, null,
                getIntent().getStringExtra("Subjectid")
        )).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                if (getActivityContext() != null) {
                    showPracticeList(result.toString(), true);
                }
            }

            @Override
            public void onError(String error, String type, int code) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(type);
                    showError(error);
                    // Only this exact trimmed message triggers the redirect; the chapter picker
                    // gets the same subject extras, and finish() removes this screen from the back
                    // stack.
                    if (error.trim().equals("Please generate new set of Exam Paper.")) {
                        startActivity(new Intent(getActivityContext(), PracticeChapterActivity.class)
                                .putExtra("Subjectid", getIntent().getStringExtra("Subjectid"))
                                .putExtra("title", getIntent().getStringExtra("title"))
                                .putExtra("paidsubject", getIntent().getStringExtra("paidsubject"))
                                .putExtra("title", getIntent().getStringExtra("title"))
                                .putExtra("minchap", getIntent().getIntExtra("minchap", 0)));
                        finish();
                    }
                }
            }
        });


    }

    // Gson wrapper for the practice exam list response
    public class PracticeListResponse extends ForumResponse<PracticeListItem> {
    }


    /**
     * The JSON is written to the cache before it is checked, so a non-success response also
     * replaces the cached list and is what the next launch renders.
     */
    private void showPracticeList(String json, boolean fromNetwork) {
        setStringPref(getCacheKey(), json);
        PracticeListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, PracticeListResponse.class);
        reload.setRefreshing(false);
        // The status comparison ignores case, so "Success" and "SUCCESS" both count; on any other
        // status the list is cleared first, which makes showError always display.
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            items.removeAll(items);
            items.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            items.removeAll(items);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    /**
     * With rows already on screen, for example from the cache, a failed refresh leaves them
     * visible and shows no error.
     */
    private void showError(String error) {
        if (items.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The key is per user and per subject; tempuserid "u1" and Subjectid "7" give
     * "eclassPracticeExamsubjectchapter_list-studentid-u1-subject-7".
     */
    public String getCacheKey() {
        return "eclassPracticeExam" +
                "subjectchapter" + "_list" +
                "-studentid-" + getStringPref("tempuserid") +
                "-" + "subject-" + getIntent().getStringExtra("Subjectid");
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting through the refresh layout queues the load on the UI thread instead of running
        // it inside onResume; the list reloads on every resume, including the first.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadPracticeList();
            }
        });
    }

    /**
     * Cancels any pending startTask and posts tickTask with no delay, so the first tick recomputes
     * sessionTime from the new start.
     */
    public void startTimer() {
        this.running = true;
        this.sessionStart = SystemClock.uptimeMillis();
        cancelStartTask();
        handler.postDelayed(tickTask, 0);
    }

    // Restarts the timer whenever it is not running
    private Runnable startTask = new Runnable() {
        public void run() {
            if (!running) startTimer();
            handler.postDelayed(this, 1000);
        }
    };

    // Updates the time spent on this screen while the timer runs
    private Runnable tickTask = new Runnable() {
        public void run() {
            if (running) {
                sessionTime = SystemClock.uptimeMillis() - sessionStart;
                totalTime = accumulatedTime + sessionTime;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Adds sessionTime as of the most recent tick to accumulatedTime, then removes both runnables
     * so no tick runs after stopping.
     */
    public void stopTimer() {
        this.running = false;
        accumulatedTime += sessionTime;
        handler.removeCallbacks(tickTask);
        cancelStartTask();
    }

    public void scheduleStartTask() {
        handler.postDelayed(startTask, 0);
    }

    public void cancelStartTask() {
        handler.removeCallbacks(startTask);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelStartTask();
        // Reports totalTime in milliseconds as a string, tagged with the tempSubject and
        // tempChapter preferences.
        TrackingHelper.trackProgress2(this, getStringPref("tempSubject"), getStringPref("tempChapter"), "PE", "ExamList", totalTime + "");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Help opens FeedbackActivity tagged "PE(List)"; home and any other item close this
        // screen.
        switch (item.getItemId()) {

            case R.id.action_help:
                intent = new Intent();
                intent.setClass(getActivityContext(), FeedbackActivity.class);
                intent.putExtra("sourcefeature", "PE" + "(List)");
                startActivity(intent);
                break;

            case R.id.home:
                finish();
                break;
            default:
                finish();
        }
        return true;
    }
}
