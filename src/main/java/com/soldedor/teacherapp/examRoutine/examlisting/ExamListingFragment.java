/*
 * Shows the exam subjects of one class, section and selected exam in a list that can be pulled to
 * refresh. setupViews builds a cache key from the fragment arguments and the stored exam id, shows
 * any cached response at once, then posts a refresh that fetches fresh data. Every response,
 * cached or fetched, goes through parseSubjects, which stores the raw JSON under that key and
 * refills the subjects list in place; the adapter holds that same list. Errors show text in
 * error_msg only while no subjects are listed, and onStop cancels the last request.
 */
package com.soldedor.teacherapp.examRoutine.examlisting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamListingFragment extends BaseFragment {
    @BindView(R.id.attListView)
    RecyclerView mListView; // attListView

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.add_subject)
    FloatingActionButton add_subject;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * Shared with the adapter, so it is only cleared and refilled, never reassigned after
     * setupViews; null until setupViews runs.
     */
    ArrayList<ExamSubject> subjects = null;

    ExamSubjectAdapter adapter;

    /**
     * Handle of the most recent request; each loadSubjects call replaces it, and onStop cancels
     * whichever one is current.
     */
    ApiCallHandler apiRequest;

    /**
     * Preference key for the last raw response; it is set in setupViews before anything is read or
     * written under it.
     */
    String cacheKey = "";

    @Override
    public void setupViews() {
        Bundle bundle = getArguments();
        // Each class, exam and section combination gets its own cache entry, e.g. class "5", exam
        // "2", section "A" gives "exam_routine-class5-examid-2-sectionidA".
        cacheKey = "exam_routine-class" + bundle.getString("class_id") + "-examid-" + getStringPref(PrefKeys.examIdKey)
                + "-sectionid" + bundle.getString("section_id");
        subjects = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps this list object itself, so later in-place changes show after a notify
        // call.
        adapter = new ExamSubjectAdapter(subjects);
        mListView.setAdapter(adapter);
        reload.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                }
        );
        // A non-empty cached response is drawn before the network answers, so the list is not
        // blank while it loads.
        String str = getStringPref(cacheKey);
        if (!str.equals("")) {
            parseSubjects(str);
        }

        // Posting runs the refresh after the current UI work, once the layout is attached, so the
        // refresh indicator can show.
        reload.post(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    }
        );

        // Captured once so the click handler has an anchor view for its snackbar.
        final View view = rootView.findViewById(R.id.subjectlist_parent);


        add_subject.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button never adds anything here; every tap only shows this refusal.
                        SnackbarHelper.showErrorSnackbar(getActivity(), view, "You are not allowed to add subject.");
                    }
                });
    }

    /**
     * Turns the indicator on; parseSubjects or onError turns it off again when the request ends.
     */
    private void refresh() {
        reload.setRefreshing(true);
        loadSubjects();
    }

    /**
     * Does nothing while rows are listed, so old rows are never hidden behind an error.
     */
    private void showEmptyMessage(String msg) {
        if (subjects.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the class, exam and section the same way as the cache key in setupViews, so results
     * are cached under the key that matches the request.
     */
    private void loadSubjects() {
        Bundle bundle = getArguments();
        final String className = bundle.getString("class_id");
        final String terminal = getStringPref(PrefKeys.examIdKey);
        final String sectionId = bundle.getString("section_id");
        apiRequest = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getExamSubjectList(className,terminal,sectionId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback can arrive after the fragment has been detached, when
                        // getActivity returns null; the UI is then left alone.
                        if (requireHostActivity() != null) {
                            error_msg.setVisibility(View.GONE);
                            reload.setRefreshing(false);
                            parseSubjects(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int errorCode) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            // The message is hidden first; each branch below decides whether to
                            // show it again.
                            error_msg.setVisibility(View.GONE);
                            // 1: no connection
                            if (errorCode == 1) {
                                try {
                                    reload.setRefreshing(false);
                                    showEmptyMessage(message);
                                    SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.att_parent), message);
                                } catch (Exception e) {
                                }
                            } else if (subjects.isEmpty()) {
                                error_msg.setText(message);
                                error_msg.setVisibility(View.VISIBLE);
                            } else {
                                error_msg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void parseSubjects(String result) {
        // The raw string is cached before it is parsed, whatever its type, so error responses and
        // unparsable text are stored too.
        PreferenceStore.putString(getActivity(), cacheKey, result);
        reload.setRefreshing(false);
        try {
            // Rows are collected in a separate list, so a JSONException part way through leaves
            // the shown rows untouched.
            ArrayList<ExamSubject> subjectsNew = new ArrayList<>();
            JSONObject data = new JSONObject(result);
            // Compared in lower case, so "SUCCESS" and "Success" both count as success.
            String type = data.getString("type").toLowerCase();
            if (type.equals("success")) {
                JSONArray response = data.getJSONArray("response");
                for (int i = 0; i < response.length(); i++) {
                    JSONObject subject = response.getJSONObject(i);
                    // Each element needs all three keys; a missing one throws and abandons the
                    // whole parse.
                    ExamSubject temp = new ExamSubject(subject.getString("subjectname")
                            , subject.getString("examdate")
                            , subject.getString("examtime"));
                    subjectsNew.add(temp);
                }
                // Cleared in place rather than replaced because the adapter holds this exact list.
                subjects.removeAll(subjects);
                subjects.addAll(subjectsNew);
                adapter.notifyDataSetChanged();
                // A success with an empty array still shows the server's message.
                if (subjects.isEmpty())
                    showEmptyMessage(data.getString("message"));
            } else {
                showEmptyMessage(data.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // apiRequest is null until the first load has started.
        if (apiRequest != null)
            apiRequest.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_button;
    }

    /**
     * Returns null once the fragment is detached, which the request callbacks check.
     */
    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }
}
