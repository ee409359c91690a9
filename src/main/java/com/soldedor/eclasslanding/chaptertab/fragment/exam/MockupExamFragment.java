/*
 * Shows a swipe-refreshable list of mock exams for the subject id carried in the host activity's
 * intent, and opens MockupQuestionActivity with that same id when the add button is pressed.
 * loadMockupList turns the spinner on and enqueues the API call, then passes the success JSON to
 * showMockupList. showMockupList parses it with Gson and either refills the shared items list
 * behind the adapter or shows the error view. A load is posted from onCreateView and again from
 * every onResume. Separately, a stopwatch on one Handler counts the time between onStart and
 * onStop, and onDestroy reports that total through TrackingHelper.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.databinding.FragmentMockupExamBinding;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.chaptertab.adapter.ChapterPracticeAdapter;
import com.soldedor.eclasslanding.chaptertab.activity.MockupQuestionActivity;
import com.soldedor.eclasslanding.chaptertab.model.PracticeItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class MockupExamFragment extends Fragment {

    /**
     * Backs the adapter by reference; after setup it is cleared and refilled in place rather than
     * reassigned, so notifyDataSetChanged shows the new rows.
     */
    private List<PracticeItem> items;

    /**
     * Subclassing fixes the generic argument in the class's superclass, so Gson can read
     * List<PracticeItem> from MockupListResponse.class instead of getting an erased type.
     */
    private class MockupListResponse extends ApiResponse<List<PracticeItem>>{}

    private FragmentMockupExamBinding binding;
    private ChapterPracticeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mockup_exam, container, false);

        binding.titleView.setText(getActivity().getIntent().getStringExtra("title"));

        items = new ArrayList<>();
        adapter = new ChapterPracticeAdapter(items);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Posted rather than called directly, so the first load and its setRefreshing(true) run
        // after the layout is attached.
        binding.swipeRefreshLayout.post(this::loadMockupList);

        binding.swipeRefreshLayout.setOnRefreshListener(this::loadMockupList);

        binding.addNewButton.setOnClickListener(this::onStartButtonClick);

        return binding.getRoot();
    }

    private void onStartButtonClick(View view) {
        openMockupQuestions();
    }

    private void openMockupQuestions() {
        Intent intent = new Intent(getActivity(), MockupQuestionActivity.class);
        // Forwards the subject id unchanged; if the host intent lacks it, null is passed on.
        intent.putExtra("Subjectid", getActivity().getIntent().getStringExtra("Subjectid"));
        getActivity().startActivity(intent);
    }

    private void loadMockupList() {
        binding.swipeRefreshLayout.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity()).getMockupTestList(getActivity().getIntent().getStringExtra("Subjectid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The response can arrive after the fragment has detached; in that case
                        // nothing is touched.
                        if(getActivity() != null) {
                            showMockupList(json.toString());
                        }
                    }
                    @Override
                    public void onError(String errorText, String errType, int responseCode) {
                        if(getActivity() != null) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.errorView.setType(errType);
                            showError(errorText);
                            // Only the "N" type also gets the extra HTML message; every other type
                            // shows errorText alone.
                            if(errType.equals("N")) {
                                binding.errorView.setInterNeededMsg("You need Internet Connection to access<br><b>M</b>odel <b>E</b>xam <b>Q</b>uestions.");
                            }
                        }
                    }
                });
    }

    private void showMockupList(String jsonResponse) {
        MockupListResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(jsonResponse,MockupListResponse.class);
        binding.swipeRefreshLayout.setRefreshing(false);
        // Lowercasing lets "Success" or "SUCCESS" match as well; any other type falls to the error
        // branch.
        if (response.getType().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            items.clear();
            items.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // The list is emptied first so old rows are not left showing beside the error message.
            items.clear();
            adapter.notifyDataSetChanged();
            binding.errorView.setType("S");
            showError(response.getMessage());
        }

    }

    private void showError(String errorMessage) {
        binding.errorView.setError(errorMessage);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.swipeRefreshLayout.post(this::loadMockupList);
    }

    //----------------------------------Timers code---------------------------------------//
    private long accumulatedTime = 0L;
    /**
     * startTime is the current session's start in uptime milliseconds, sessionTime is that
     * session's length at the last tick, accumulatedTime sums earlier sessions, and totalTime is
     * their sum; e.g. accumulated 5000, start 10000, tick at 13000 gives session 3000 and total
     * 8000.
     */
    private long startTime = 0L;
    private long totalTime = 0L;
    private long sessionTime = 0L;
    private boolean running = false;
    /**
     * Both runnables go through this one Handler, so they run one after another on its thread and
     * never overlap.
     */
    private android.os.Handler handler = new android.os.Handler();

    public void startTimer(){
        running = true;
        startTime = SystemClock.uptimeMillis();
        // The watcher is cancelled here because a running timer has nothing for it to restart.
        stopWatching();
        handler.postDelayed(timeUpdater, 0);
    }
    public void pauseTimer(){
        running = false;
        // Adds the session length from timeUpdater's most recent tick, not a fresh reading of the
        // clock.
        accumulatedTime = accumulatedTime + sessionTime;
        handler.removeCallbacks(timeUpdater);
        // The watcher runs next, sees running false and calls startTimer at once, so a caller that
        // wants the timer to stay paused must call stopWatching right after, as onStop does.
        startWatching();
    }
    // Restarts the timer as soon as it is found stopped
    private Runnable startWatcher = new Runnable() {
        @Override
        public void run() {
            if(!running){
                startTimer();
            }
            // Reposts itself even after restarting the timer, so it keeps checking every second
            // until stopWatching removes it.
            handler.postDelayed(startWatcher, 1000);
        }
    };
    public void startWatching(){
        handler.postDelayed(startWatcher, 0);
    }
    public void stopWatching(){
        handler.removeCallbacks(startWatcher);
    }
    /**
     * Re-posts itself every second while running, so totalTime stays current.
     */
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if(running) {
                // uptimeMillis does not advance in deep sleep, so sleep time is left out of the
                // session.
                sessionTime = SystemClock.uptimeMillis() - startTime;
                totalTime = accumulatedTime + sessionTime;
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    public void onStop() {
        super.onStop();
        // Banks the elapsed session into accumulatedTime before the fragment goes off screen.
        pauseTimer();
        // No restart while stopped; onStart starts the timer again.
        stopWatching();
    }
    @Override
    public void onStart() {
        super.onStart();
        startTimer();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWatching();
        handler.removeCallbacks(timeUpdater);
        // totalTime is sent as milliseconds in decimal text; getPreference gives "" for both keys
        // once the fragment has no activity.
        TrackingHelper.trackProgress2(getActivity(), getPreference("tempSubject"), getPreference("tempChapter"), "MA","ExamList", totalTime+"");
    }

    public String getPreference(String key) {
        // Without an activity there is no Context for SharedPrefs, so "" is returned instead.
        if(getActivity()!= null){
        return SharedPrefs.getString2(getActivity(),key, "");}else{
            return "";
        }
    }

}
