/*
 * Shows the subjects for the class saved in shared preferences, showing a cached JSON reply at
 * once and then asking the server for a fresh one. initViews records the static instance and the
 * target screen, then setupViews gives the adapter the subjects list, labels the class button,
 * parses any cache and starts a refresh. fetchSubjects sends the stored class id to
 * getSubjectList, and on success parseSubjects caches the reply under a per-class key and refills
 * the shared list in place. Picking another class through the button clears the list and reloads
 * it for the new class id, and onStop cancels the pending call.
 */
package com.soldedor.teacherapp.subjectsearch;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectSearchActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled, never
     * reassigned; a new list here would no longer be seen by the adapter.
     */
    ArrayList<ListItemModel> subjects = null;
    SubjectSearchAdapter adapter;
    /**
     * Set in initViews; the adapter uses it to finish this screen after a subject is tapped.
     */
    public static SubjectSearchActivity instance;
    /**
     * Kept so onStop can cancel the call in flight; each fetch replaces it.
     */
    ApiCallHandler request;

    @BindView(R.id.attListView) RecyclerView attListView;
    @BindView(R.id.error_msg) TextView error_msg;
    @BindView(R.id.reload) SwipeRefreshLayout reload;
    @BindView(R.id.school) Button school;
    // Screen to open once a subject has been picked
    public static String target;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_search;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        instance=this;
        // Taken from the "to" extra; the adapter compares it with names such as "attendance" or
        // "marks" to choose the next screen.
        target=getIntent().getStringExtra("to");
        setupToolbar("Select Subject", null, true);
        setupViews();
    }

    private void setupViews() {
        subjects = new ArrayList<>();
        attListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubjectSearchAdapter(subjects);
        attListView.setAdapter(adapter);


        // With no section saved the button shows only the class, otherwise the class and then the
        // section in brackets, e.g. "5  ( A )".
        if(getStringPref(PrefKeys.sectionKey).equals("")){
            school.setText(getStringPref(PrefKeys.classKey));
        } else {
            school.setText(getStringPref(PrefKeys.classKey)+"  ( "+getStringPref(PrefKeys.sectionKey)+" )");
        }

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSubjects();
            }
        });

        // Show the cached list first, then reload from the server
        String data = SharedPrefs.getString(this, "teacher_subject_list" + getStringPref(PrefKeys.classIdKey), "");
        if(!data.equals("")) parseSubjects(data);
        // Posting queues the first refresh on the view's message queue, so it runs after initViews
        // has returned rather than inside it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refreshSubjects();
            }
        });
    }
    @OnClick(R.id.school)
    public void school(){
        // Request code 1; the target is passed on, along with an "activityresult" extra.
        startActivityForResult(new Intent(this, ClassSearchActivity.class).putExtra("to",target).putExtra("activityresult","activityresult"), 1);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the label and list unchanged; on success the list is emptied so
        // the old class's subjects do not linger, the new class's cache is shown, and then a
        // refresh is sent.
        if (resultCode == RESULT_OK) {
            school.setText(getStringPref(PrefKeys.classKey) + "  (" + getStringPref(PrefKeys.sectionKey) + ")");
            subjects.clear();
            adapter.notifyDataSetChanged();
            String data1 = SharedPrefs.getString(this, "teacher_subject_list" + getStringPref(PrefKeys.classIdKey), "");
            if (!data1.equals("")) parseSubjects(data1);
            refreshSubjects();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow: close with the exit animation, then still pass the item to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshSubjects() {
        // The spinner is turned off again in both callbacks of fetchSubjects.
        reload.setRefreshing(true);
        fetchSubjects();
    }

    private void showError(String msg) {
        // The message only appears when nothing is listed, so a failed refresh leaves cached
        // subjects visible with no error text.
        if(subjects.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void clearError() {
        error_msg.setText(null);
        error_msg.setVisibility(View.GONE);
    }

    private void fetchSubjects() {
        String cid = SharedPrefs.getString(this, PrefKeys.classIdKey, "");
        request = new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getSubjectList(cid)).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    parseSubjects(result.toString());
                }
            }

            @Override
            public void onError(String title, String message, int code) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    // Codes 500 and 0 ask the user to swipe, 1 adds a no-connection snackbar
                    // before the title, and any other code shows the title; if the snackbar
                    // throws, the title is not shown either.
                    if (code == 500 || code == 0) {
                        showError("Swipe to refresh");
                    } else if (code == 1) {
                        try {
                            SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.att_parent), getString(R.string.no_connection));
                            showError(title);
                        } catch (Exception e) {
                        }
                    } else {
                        showError(title);
                    }
                }
            }
        });
    }

    private void parseSubjects(String data) {
        // The raw reply is cached before it is checked, so an error reply also replaces the cache;
        // cached data parsed at startup is written back unchanged.
        SharedPrefs.putString(this, "teacher_subject_list" + getStringPref(PrefKeys.classIdKey), data);
        try {
            ArrayList<ListItemModel> subs = new ArrayList<>();
            JSONObject jissons = new JSONObject(data);
            // A missing "type", "response" or "message" throws JSONException, which is caught here
            // and leaves the list as it was.
            if (jissons.getString("type").toLowerCase().equals("success")) {
                JSONArray json = jissons.getJSONArray("response");
                clearError();
                // Entries go into a separate list first, so a bad entry part-way through throws
                // before the visible list changes.
                for (int i = 0; i < json.length(); i++) {
                    JSONObject j = json.getJSONObject(i);
                    // Subject id first, name second, the last two fields empty.
                    subs.add(new ListItemModel(j.getString("subjectid"), j.getString("subjectname"), "", ""));
                }
                subjects.removeAll(subjects);
                subjects.addAll(subs);
                adapter.notifyDataSetChanged();
                // A success reply with an empty array shows the server's message instead.
                if (subjects.isEmpty()) showError(jissons.getString("message"));
            } else {
                showError(jissons.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until the first fetch has been sent.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-labels the button from preferences, in the same format as setupViews, so a class
        // changed while this screen was stopped is shown.
        if(getStringPref(PrefKeys.sectionKey).equals("")){
            school.setText(getStringPref(PrefKeys.classKey));
        } else {
            school.setText(getStringPref(PrefKeys.classKey)+"  ( "+getStringPref(PrefKeys.sectionKey)+" )");
        }
    }
}
