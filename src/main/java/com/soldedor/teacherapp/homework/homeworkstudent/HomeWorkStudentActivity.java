/*
 * Shows a paged list of students for one homework and sends the whole list back to the server.
 * initViews builds the adapter over the shared students list and posts the first load. Top and
 * bottom pulls and the sort sheet all end in fetchStudents, whose success callback passes the JSON
 * to handleStudentList. The nextPage marker is shared state: "0" asks for the first page, each
 * reply sets the next value, and an empty value stops further loads. The save button stays hidden
 * until a load yields rows; save_btn then posts the body built by buildSubmitJson.
 */
package com.soldedor.teacherapp.homework.homeworkstudent;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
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

public class HomeWorkStudentActivity extends BaseActivity {

    @BindView(R.id.attListView)
    RecyclerView mListView;

    /**
     * Sort order sent with each list request; it is null until the sort sheet sets "rollno" or
     * "studentname".
     */
    String sortKey;
    /**
     * The adapter is built on this same list instance in initViews, so changing it in place and
     * notifying the adapter updates the screen; it is null until initViews runs.
     */
    ArrayList<ListItemModel> students = null;

    HomeworkStudentAdapter adapter;
    /**
     * Page marker sent with each fetch. "0" means the first page, a value taken from the server's
     * last reply means the page after it, and an empty string means there are no more pages.
     */
    String nextPage = "0";

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.save_btn)
    FloatingActionButton save_btn;
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_student;
    }

    @Override
    public void initViews() {

        setupToolbar("Student Homework", null, true);
        students = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeworkStudentAdapter(students);
        mListView.setAdapter(adapter);

        // Hidden until a load returns at least one row, so the button is not offered for an empty
        // list.
        save_btn.hide();

        // A pull from the top resets the marker to "0", so the reply replaces the list. A pull
        // from the bottom asks for the page the marker points to.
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
        // Runs the first refresh from the swipe layout's message queue rather than directly inside
        // initViews.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; every item still falls through to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.save_btn)
    public void save_btn() {
        // Sends the whole current list in one request while a "Saving..." progress is shown. This
        // call is not stored in request, so onStop does not cancel it.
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
                            // and any other code shows the server's own error text.
                            if (statusCode == 1) {
                                SnackbarHelper.showErrorSnackbar(HomeWorkStudentActivity.this, findViewById(R.id.hwparent), getString(com.soldedor.midasstudent.R.string.no_connection));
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
            // The type is lowercased before it is compared, so "Success" and "SUCCESS" both count.
            // Either way the server's message is shown; a reply that isn't valid JSON is only
            // logged.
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
     * One swipe layout carries both the top pull-to-refresh spinner and the bottom pull that loads
     * more rows.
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
     * This path turns the spinner on before fetching, unlike the sort sheet. Both fetch callbacks
     * turn it off again.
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
                // After removal, the new size equals the old last index. For example, five rows
                // ending in "load" leave four, and position 4 is reported as removed.
                adapter.notifyItemRemoved(students.size());
            }
        }
    }

    /**
     * Holds the last list request so onStop can cancel it; each fetch replaces it.
     */
    ApiCallHandler request;

    private void fetchStudents() {
        // Class, section, subject and date are read from the launching intent on every fetch. They
        // are sent along with the current page marker and sort key.
        String classIdKey = getIntent().getStringExtra("classid");
        String sectionidkey = getIntent().getStringExtra("section_id");
        String subjectidkey = getIntent().getStringExtra("subjectid");
        String homeworkDate = getIntent().getStringExtra("hwdate");
        request = new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getHomeworkStudentList(nextPage, classIdKey, sectionidkey,
                        homeworkDate, subjectidkey,sortKey))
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
                        // On failure the spinner stops and any placeholder row is removed. The
                        // error text appears only when no rows are loaded, so a failed next-page
                        // load keeps the existing list on screen.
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
     * Rows parsed from the latest reply; the list is rebuilt on each call.
     */
    ArrayList<ListItemModel> newStudents;

    private void handleStudentList(String response) {
        removeLoadingItem();
        try {
            newStudents = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject responseObject = jsonObject.getJSONObject("response");

                // A reply whose nextpage equals the marker already held adds nothing. Example:
                // with marker "0" and reply "2", firstPage is true, the marker becomes "2" and the
                // list is replaced. With marker "2" and reply "3", the old rows stay and the new
                // ones are appended.
                if (!nextPage.equals(responseObject.getString("nextpage"))) {
                    boolean firstPage = nextPage.equals("0");
                    // If the server sends an empty value here, later bottom pulls only stop the
                    // spinner.
                    nextPage = responseObject.getString("nextpage");

                    JSONArray studentArray = responseObject.getJSONArray("studentlist");

                    for (int i = 0; i < studentArray.length(); i++) {
                        JSONObject studentObject = studentArray.getJSONObject(i);

                        // A missing key makes getString throw, which abandons the whole page:
                        // nothing is added and only a stack trace is logged.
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

                    // On later pages, old rows are copied out before the list is emptied, so they
                    // survive even if the adapter returns this same list. New rows are added after
                    // them.
                    ArrayList oldStudents = new ArrayList<>();
                    if (!firstPage) {
                        oldStudents.addAll(adapter.getItems());
                    }
                    students.removeAll(students);
                    students.addAll(oldStudents);
                    students.addAll(newStudents);

                    // Full refresh, because rows may have been both removed and added.
                    adapter.notifyDataSetChanged();
                }
                // This check also runs when the page was skipped. An empty list shows the server's
                // message; any rows hide the error and show the save button.
                if (students.isEmpty()) {
                    showError(jsonObject.getString("message"));

                } else {
                    error_msg.setVisibility(View.GONE);
                    save_btn.show();
                }

            } else {
                // A non-success type shows the server's message and leaves the list as it was.
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the submit body with one object per row, in list order, with Status uppercased, plus
     * class, subject, section and date. A JSONException is only logged, and the object built up to
     * that point is returned.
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

            String homeworkDate = getIntent().getStringExtra("hwdate");
             // The list was fetched with ids from the intent, but the submit body takes class,
             // section and subject from stored preferences. Only the date comes from the intent.
             String classIdKey = getStringPref(PrefKeys.classIdKey);
             String sectionidkey = getStringPref(PrefKeys.sectionIdKey);
             String subjectidkey = getStringPref(PrefKeys.subjectIdKey);

            jsonObject.put("Classid", classIdKey);
            jsonObject.put("Subjectid",subjectidkey);
            jsonObject.put("Sectionid", sectionidkey);
            jsonObject.put("Homeworkdate", homeworkDate);
            jsonObject.put("Studentlist", jsonArry);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the pending list request is cancelled; the field is null before the first fetch.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public Activity getActivityContext() {
        // Returns this activity, which the request helpers use as their context and the callbacks
        // check before touching views.
        return this;
    }

    @OnClick(R.id.filter)
    public void openFilter() {
        // Picking a sort fetches again from page "0" and shows no spinner. Other choices leave
        // sortKey unchanged.
        new BottomSheet.Builder(getActivityContext()).title("Sort in").sheet(R.menu.menu_sort).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting the marker to "0" makes the reply count as a first page, so the
                // re-sorted rows replace the old ones instead of being appended.
                switch (which){
                    case R.id.menu_roll:
                        sortKey ="rollno";
                        nextPage = "0";
                        fetchStudents();
                        break;
                    case R.id.menu_alphabetical:
                        sortKey ="studentname";
                        nextPage = "0";
                        fetchStudents();
                        break;
                }
            }
        }).show();
    }

}
