/*
 * Shows the students for one homework page by page and submits their statuses back to the server.
 * initViews reads class, section, subject and date from the intent once, builds the adapter over
 * the shared students list and posts the first load. Top and bottom pulls and the sort sheet call
 * fetchStudents, whose success callback hands the JSON to handleStudentList. The nextPage marker
 * carries paging state between calls. The save button appears only after rows arrive, and only
 * when the stored management flag is not "y".
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleHomeworkActivity extends BaseActivity {

    @BindView(R.id.attListView)
    RecyclerView mListView;

    /**
     * Sort order sent with every list request; it is null until the sort sheet sets "roll" or
     * "alphabetical".
     */
    String sortKey;
    /**
     * The adapter wraps this same instance, so in-place changes followed by a notify call show on
     * screen; it is null until initViews runs.
     */
    ArrayList<ListItemModel> students = null;

    HomeworkStudentAdapter adapter;
    /**
     * Page marker: "0" requests the first page, a value from the server's last reply requests the
     * next, and an empty string ends paging.
     */
    String nextPage = "0";

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.save_btn)
    FloatingActionButton save_btn;

    /**
     * Captured once from the launching intent in initViews and reused by both fetchStudents and
     * buildSubmitJson, so the list and the submit use the same ids.
     */
    String homeworkDate, classId, sectionId, subjectId;
    @OnClick(R.id.save_btn)
    public void save_btn() {
        // Serializes and sends the whole list while a "Saving..." progress is shown. The call is
        // not kept in request, so onStop leaves it running.
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Saving...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).saveHomeworkSubmit(buildSubmitJson().toString()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            showSaveResult(result.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorLog, int statusCode) {
                        if (getActivityContext() != null) {
                            // Status 1 shows the no-connection snackbar, 500 shows a fixed toast,
                            // and other codes show the server's error text.
                            if (statusCode == 1) {
                                SnackbarHelper.showErrorSnackbar(SingleHomeworkActivity.this, findViewById(R.id.hwparent), getString(R.string.no_connection));
                            } else if (statusCode == 500) {
                                Toast.makeText(getApplicationContext(), "Homework not saved.", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void showSaveResult(String response) {
        try {
            new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            // The type is compared after lowercasing, so any letter case of "success" counts. The
            // message is shown in either case; invalid JSON is only logged.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                SnackbarHelper.showSuccessSnackbar(this, findViewById(R.id.hwparent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.hwparent), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe layout whose top pull restarts the list and whose bottom pull loads more rows.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipyRefreshLayout reload;

    // An empty next page marker means there is nothing more to load
    private void loadNextPage() {
        if (!nextPage.equals("")) {
            refresh();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Shows the spinner before fetching; the sort sheet calls fetchStudents directly and skips
     * this step.
     */
    private void refresh() {
        reload.setRefreshing(true);
        fetchStudents();
    }

    private void showError(String error) {
        error_msg.setText(error);
        error_msg.setVisibility(View.VISIBLE);
    }

    // Drops the trailing "load" placeholder row, if present
    public void removeLoadingItem() {
        if (students.size() > 0) {
            if (students.get(students.size() - 1).getName().equals("load")) {
                students.remove(students.size() - 1);
                // The new size is the removed row's index. For example, three rows ending in
                // "load" become two, and position 2 is reported as removed.
                adapter.notifyItemRemoved(students.size());
            }
        }
    }

    /**
     * Last list request, replaced on each fetch and cancelled in onStop.
     */
    ApiCallHandler request;

    private void fetchStudents() {
        // Uses the ids read in initViews plus the current marker and sort key, so initViews must
        // run before any fetch.
        request = new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getHomeworkStudentList(nextPage, classId, sectionId, homeworkDate, subjectId, sortKey))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            handleStudentList(result.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorLog, int statusCode) {
                        // The spinner stops and any placeholder row is removed. The error text is
                        // shown only if no rows are loaded, so a failed later page leaves the
                        // current rows visible.
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            removeLoadingItem();
                            error_msg.setVisibility(View.GONE);
                            if (students.isEmpty()) {
                                error_msg.setText(errorMessage);
                                error_msg.setVisibility(View.VISIBLE);
                            } else {
                                error_msg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Holds only the rows from the reply being handled; it is recreated each time.
     */
    ArrayList<ListItemModel> newStudents;

    private void handleStudentList(String response) {
        removeLoadingItem();
        try {
            newStudents = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject responseObject = jsonObject.getJSONObject("response");

                // A reply that repeats the current marker is ignored. For example, marker "0" with
                // reply "4" replaces the list and sets the marker to "4"; marker "4" with reply
                // "8" appends to the existing rows.
                if (!nextPage.equals(responseObject.getString("nextpage"))) {
                    boolean firstPage = nextPage.equals("0");
                    // An empty value here makes later bottom pulls stop without fetching.
                    nextPage = responseObject.getString("nextpage");

                    JSONArray studentArray = responseObject.getJSONArray("studentlist");

                    for (int i = 0; i < studentArray.length(); i++) {
                        JSONObject studentObject = studentArray.getJSONObject(i);

                        // If any of these keys is missing, getString throws and the whole page is
                        // dropped, with only a logged stack trace.
                        ListItemModel student = new ListItemModel(
                                studentObject.getString("studentname"),
                                studentObject.getString("image"),
                                studentObject.getString("rollno"),
                                studentObject.getString("studentid"),
                                studentObject.getString("masterid"),
                                studentObject.getString("status"),
                                studentObject.getString("detailid")
                        );
                        newStudents.add(student);
                    }

                    // On later pages, old rows are copied before clearing, so they survive if the
                    // adapter hands back this same list. New rows follow them.
                    ArrayList oldStudents = new ArrayList<>();
                    if (!firstPage) {
                        oldStudents.addAll(adapter.getItems());
                    }
                    students.removeAll(students);
                    students.addAll(oldStudents);
                    students.addAll(newStudents);

                    // Full notify, because the list was emptied and refilled.
                    adapter.notifyDataSetChanged();
                }
                // This check runs even when the page was skipped, so an empty result always shows
                // the server's message.
                if (students.isEmpty()) {
                    showError(jsonObject.getString("message"));

                } else {
                    error_msg.setVisibility(View.GONE);
                    // The flag is compared in lowercase, so "Y" and "y" both keep the save button
                    // hidden for management users.
                    if (!getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")){
                        save_btn.show();
                        }
                }

            } else {
                // A non-success type shows the server's message and leaves the rows untouched.
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one object per row, in list order, with Status uppercased, plus the four ids captured
     * in initViews. A JSONException is only logged, and the partly built object is returned.
     */
    public JSONObject buildSubmitJson() {

        JSONObject jsonObject = new JSONObject();
        try {

            JSONArray jsonArry = new JSONArray();
            for (int i = 0; i < students.size(); i++) {
                JSONObject jsonObjectStudent = new JSONObject();
                jsonObjectStudent.put("Status", students.get(i).getDescription().toUpperCase());
                jsonObjectStudent.put("Studentid", students.get(i).getStatus());
                jsonObjectStudent.put("Detailid", students.get(i).getCategory());
                jsonObjectStudent.put("Masterid", students.get(i).getLocation());
                jsonArry.put(i, jsonObjectStudent);
            }

            jsonObject.put("Classid", classId);
            jsonObject.put("Subjectid",subjectId);
            jsonObject.put("Sectionid", sectionId);
            jsonObject.put("Homeworkdate", homeworkDate);
            jsonObject.put("Studentlist", jsonArry);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels only the pending list request; the field is null if no fetch has started.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Sets up the empty list and adapter, hides the save button and reads the four intent extras
     * before any fetch can run. It then wires both swipe directions and posts the first refresh.
     */
    @Override
    public void initViews() {
        setupToolbar("Student Homework", null, true);
        students = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeworkStudentAdapter(students);
        mListView.setAdapter(adapter);
        save_btn.hide();
        homeworkDate = getIntent().getStringExtra("hwdate");
       classId = getIntent().getStringExtra("classid");
       sectionId = getIntent().getStringExtra("section_id");
       subjectId = getIntent().getStringExtra("subjectid");

        // A top pull resets the marker to "0" so the reply replaces the list; a bottom pull
        // follows the marker.
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    refresh();
                } else {
                    loadNextPage();
                }
            }
        });
        // The first refresh runs from the swipe layout's message queue, after initViews returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_student;
    }

    @Override
    public Activity getActivityContext() {
        // Returns this activity; the request helpers take it as their context, and the callbacks
        // check it before updating views.
        return this;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow finishes the screen; the base class still sees every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.filter)
    public void openFilter() {
        // A sort choice fetches again from page "0" and shows no spinner.
        new BottomSheet.Builder(getActivityContext()).title("Sort in").sheet(R.menu.menu_sort).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting the marker to "0" makes the reply be handled as a first page, so
                // re-sorted rows replace the old ones. Any other sheet item changes nothing.
                switch (which){
                    case R.id.menu_roll:
                        sortKey= "roll";
                        nextPage = "0";
                        fetchStudents();
                        break;
                    case R.id.menu_alphabetical:
                        sortKey= "alphabetical";
                        nextPage = "0";
                        fetchStudents();
                        break;
                }
            }
        }).show();
    }
}
