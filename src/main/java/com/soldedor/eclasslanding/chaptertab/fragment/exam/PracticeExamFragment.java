/*
 * Shows the practice exams for the subject id in the host activity's intent and keeps the last
 * server reply in SharedPrefs. onCreateView fills the list from that cache at once, and onResume
 * posts the network load that replaces it. Cached and fresh JSON both go through showPracticeList,
 * which rewrites the cache and then parses with Gson. The add button opens PracticeChapterActivity
 * using the host intent. A Handler-driven stopwatch counts the time between onStart and onStop,
 * and onDestroy sends the total to TrackingHelper.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.exam;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.databinding.FragmentPracticeExamBinding;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.practiceexam.list.PracticeListAdapter;
import com.soldedor.practiceexam.list.PracticeListItem;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class PracticeExamFragment extends Fragment {

    /**
     * Shared with the adapter by reference; showPracticeList refills it in place, and showError
     * uses its emptiness to decide whether the error view is shown.
     */
    private ArrayList<PracticeListItem> items = null;

    private FragmentPracticeExamBinding binding;
    private PracticeListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practice_exam, container, false);

        // The title is read from "subjectname" here, unlike the mock exam screen, which uses
        // "title".
        binding.titleView.setText(getActivity().getIntent().getStringExtra("subjectname"));

        items = new ArrayList<>();
        adapter = new PracticeListAdapter(items, "Practice");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.setOnRefreshListener(this::loadPracticeList);

        // An empty string means nothing is cached for this user and subject, so the list stays
        // empty until the posted load in onResume completes.
        String savedResp = getPreference(buildCacheKey());
        if (!savedResp.equals("")) {
            // Show the cached list first
            showPracticeList(savedResp,false);
        }
        binding.addNewButton.setOnClickListener(this::onStartButtonClick);

        return binding.getRoot();
    }

    private void onStartButtonClick(View view) {
        openChapterList();
    }

    private void openChapterList() {
        // setClass changes the host activity's own intent object, so every extra it holds goes
        // along; the three putExtra calls write back values read from that same intent, with
        // minchap defaulting to 0.
        startActivity(getActivity().getIntent()
                .setClass(getActivity(), PracticeChapterActivity.class)
                .putExtra("paidsubject", getActivity().getIntent().getStringExtra("paidsubject"))
                .putExtra("title", getActivity().getIntent().getStringExtra("title"))
                .putExtra("minchap", getActivity().getIntent().getIntExtra("minchap", 0)));
    }

    private void loadPracticeList() {
        binding.swipeRefreshLayout.setRefreshing(true);

        new ApiCallHandler()
                .setActivity(getActivity())
                .setJsonCall(AppController.apiServiceFor(getActivity())
                        .practiceExamList(null, null, getActivity().getIntent().getStringExtra("Subjectid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if(getActivity() != null) {
                            // Passing true has no effect on showPracticeList; cached and fresh
                            // responses are handled the same way.
                            showPracticeList(json.toString() ,true);
                        }
                    }
                    @Override
                    public void onError(String errorText, String errType, int responseCode) {
                        if(getActivity() != null) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                            binding.errorView.setType(errType);
                            // showError is a no-op while items holds rows, so a failed refresh
                            // leaves the cached list on screen with no error shown.
                            showError(errorText);
                            if(errType.equals("N")) {
                                binding.errorView.setInterNeededMsg("You need Internet Connection to access<br><b>M</b>odel <b>E</b>xam <b>Q</b>uestions.");
                            }
                        }
                    }
                });
    }

    private void showPracticeList(String jsonResponse, boolean need) {
        // The raw JSON is saved before parsing, so replies whose type is not "success" are cached
        // and shown again on the next create.
        savePreference(buildCacheKey(),jsonResponse);
        PracticeListActivity.PracticeListResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(jsonResponse,PracticeListActivity.PracticeListResponse.class);
        binding.swipeRefreshLayout.setRefreshing(false);
        // Lowercasing accepts any capitalisation of "success"; anything else clears the list and
        // shows the server message.
        if (response.getType().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            items.clear();
            items.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // Clearing first makes items empty, so the showError call below always displays the
            // message.
            items.clear();
            adapter.notifyDataSetChanged();
            binding.errorView.setType("S");
            showError(response.getMessage());
        }
    }
    private String buildCacheKey() {
        // The key combines the cached user id with the subject extra; e.g. user "42" and subject
        // "7" give a key ending in "-studentid-42-subject-7".
        return "eclassPracticeExamsubjectchapter_list-studentid-"+ getPreference("tempuserid")+ "-subject-" + getActivity().getIntent().getStringExtra("Subjectid");
    }
    private void showError(String errorMessage) {
        if (items.isEmpty()) {
            binding.errorView.setError(errorMessage);
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the only place a network load starts; onCreateView only reads the cache.
        binding.swipeRefreshLayout.post(this::loadPracticeList);
    }

    /**
     * accumulatedTime holds finished sessions and sessionTime the current one as of the last tick,
     * so totalTime = accumulatedTime + sessionTime; e.g. 4000 + 2000 = 6000 ms.
     */
    private long accumulatedTime = 0L;
    private long startTime = 0L;
    private long totalTime = 0L;
    private long sessionTime = 0L;
    private boolean running = false;
    private android.os.Handler handler = new android.os.Handler();

    public void startTimer(){
        running = true;
        startTime = SystemClock.uptimeMillis();
        // Cancelling the watcher keeps it from calling startTimer a second time, which would reset
        // startTime.
        stopWatching();
        handler.postDelayed(timeUpdater, 0);
    }
    public void pauseTimer(){
        running = false;
        accumulatedTime = accumulatedTime + sessionTime;
        handler.removeCallbacks(timeUpdater);
        // The watcher restarts the timer on its very next run unless stopWatching removes it
        // first.
        startWatching();
    }
    // Restarts the timer as soon as it is found stopped
    private Runnable startWatcher = new Runnable() {
        @Override
        public void run() {
            if(!running){
                startTimer();
            }
            handler.postDelayed(startWatcher, 1000);
        }
    };
    public void startWatching(){
        handler.postDelayed(startWatcher, 0);
    }
    public void stopWatching(){
        handler.removeCallbacks(startWatcher);
    }
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if(running) {
                // Measured from the last startTimer, so each tick overwrites sessionTime rather
                // than adding to it.
                sessionTime = SystemClock.uptimeMillis() - startTime;
                totalTime = accumulatedTime + sessionTime;
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    public void onStop() {
        super.onStop();
        // Pausing adds the session to accumulatedTime; the stopWatching call below cancels the
        // restart that pauseTimer schedules.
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
        // Clearing running also stops a timeUpdater run that is already queued from posting itself
        // again.
        running = false;
        handler.removeCallbacks(timeUpdater);
        stopWatching();
        // Reports under "PE" with the total in milliseconds as text.
        TrackingHelper.trackProgress2(getActivity(), getPreference("tempSubject"), getPreference("tempChapter"), "PE","ExamList", totalTime+"");
    }

    public String getPreference(String key) {
        if(getActivity()!= null){
            return SharedPrefs.getString2(getActivity(),key, "");}else{
            return "";
        }
    }

    public void savePreference(String key, String value) {
        // When there is no activity the value is not stored, and nothing signals that.
        if(getActivity()!= null){SharedPrefs.putString(getActivity(),key,value);}
    }
}
