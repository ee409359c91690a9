/*
 * Lists the students for one date, class and section in a pull-to-refresh RecyclerView and sends
 * their marks back in one request. initViews reads the date and ids from the Intent and starts
 * fetchStudents. Pulling from the top restarts at page "0", while pulling from the bottom calls
 * loadMore. parseStudents merges each page into the students list that the adapter shows and
 * stores the next page token in nextPage. The save button appears once any student is listed; it
 * builds the request body from students with buildAttendanceJson and posts it through
 * saveAttendance2.
 */
package com.soldedor.teacherapp.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.attendance.studentlisting.AttendanceListAdapter;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleAttendanceActivity extends BaseActivity{

    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    @BindView(R.id.save_btn)
    FloatingActionButton save_btn;

    /**
     * Filter values sent with both the list request and the save body; initViews sets subjectId to
     * null.
     */
    String sectionId,subjectId,classId,date;
    AttendanceListAdapter studentAdapter;

    /**
     * Backing list handed to the adapter; parseStudents refills it in place so the adapter sees
     * each change.
     */
    public ArrayList<ListItemModel> students = null;
    /**
     * Students parsed from the latest response only.
     */
    ArrayList<ListItemModel> pageStudents;
    /**
     * Page token for the next request: "0" means the first page, and an empty string means no
     * further pages.
     */
    String nextPage = "0";

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        date=getIntent().getStringExtra("date");
        sectionId=getIntent().getStringExtra("section_id");
        subjectId=null;
        classId=getIntent().getStringExtra("classid");

        students = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        studentAdapter = new AttendanceListAdapter(students);
        mListView.setAdapter(studentAdapter);
        // Stays hidden until parseStudents has at least one student to save.
        save_btn.hide();

        // Posted to the view's queue so setRefreshing runs once the layout is in place, then the
        // first page loads.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                fetchStudents();
            }
        });
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull at the top resets paging and reloads from the first page; a pull at the
                // bottom asks for the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    reload.setRefreshing(true);
                    fetchStudents();
                } else {
                    loadMore();
                }
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void save_btn(){
        // Sends every listed student, including pages added through loadMore.
        saveAttendance2(buildAttendanceJson());
    }

    /**
     * Shows a "Saving" progress while the request runs. A reply goes to showSaveResult; on error,
     * HTTP 500 gets a fixed message and other failures show the server's text.
     */
    private void saveAttendance2(JSONObject att){
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Saving", false)
                .setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .saveAttendance(att.toString()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            showSaveResult(result.toString());
                        }
                    }
                    @Override
                    public void onError(String errorMsg, String reasonCode, int httpCode) {
                        if(getActivityContext() != null) {
                            if (httpCode == 500) {
                                Toast.makeText(getActivityContext(), "Attendance not saved.", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getActivityContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }
    /**
     * A "type" of "success" in any letter case gives a success snackbar and anything else gives an
     * error snackbar, both showing the body's "message" under the att_parent view.
     */
    private void showSaveResult(String result){
        try{
            JSONObject current = new JSONObject(result);
            if (current.getString("type").toLowerCase().equals("success")){
                SnackbarHelper.showSuccessSnackbar(getActivityContext(),findViewById(R.id.att_parent),current.getString("message"));
            }else {
                SnackbarHelper.showErrorSnackbar(getActivityContext(),findViewById(R.id.att_parent),current.getString("message"));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }



    /**
     * An empty nextPage means the last page is already loaded, so the pull only stops the spinner.
     */
    private void loadMore() {
        if (!nextPage.equals("")) {
            fetchStudents();
        } else {
            reload.setRefreshing(false);
        }
    }

    ApiCallHandler apiRequest;
    /**
     * Requests one page of students for date, classId, sectionId, subjectId and nextPage. Errors
     * with reason code "1" appear in a snackbar and leave the list alone; other errors go to
     * showError.
     */
    private void fetchStudents() {
        apiRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .getAttendanceStudentList(date,classId,sectionId,subjectId,nextPage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            parseStudents(result.toString());
                        }
                    }
                    @Override
                    public void onError(String errorMsg, String reasonCode, int httpCode) {
                        if(getActivityContext() != null) {
                            reload.setRefreshing(false);
                            if(reasonCode.equals("1")) {
                                SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.att_parent), errorMsg);
                            }else {
                                showError(errorMsg);
                            }
                        }
                    }
                });

    }
    /**
     * Shows the error view only when no student is listed, so a failure while paging keeps the
     * loaded list visible.
     */
    private void showError(String errorMsg){
        if (students.isEmpty()) {
            error_msg.setError(errorMsg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Parses a "success" body whose "response" object holds "nextpage" and "studentlist". A page
     * is applied only when its nextpage differs from the current token; otherwise the list stays
     * as it is.
     */
    private void parseStudents(String result){
        error_msg.setVisibility(View.GONE);
        try {
            pageStudents = new ArrayList<>();
            JSONObject obj = new JSONObject(result);
            if (obj.getString("type").toLowerCase().equals("success")) {
                final JSONObject responseObj = obj.getJSONObject("response");
                if (!nextPage.equals(responseObj.getString("nextpage"))) {
                    final JSONArray textArray = responseObj.getJSONArray("studentlist");

                    for (int i = 0; i < textArray.length(); i++) {
                        final JSONObject c = textArray.getJSONObject(i);
                        ListItemModel cItem;
                        cItem=new ListItemModel(
                                c.getString("studentname"),
                                c.getString("image"),
                                c.getString("rollno"),
                                c.getString("studentid"),
                                c.getString("masterid"),
                                c.getString("attendance"),
                                c.getString("detailid"));


                        pageStudents.add(cItem);
                    }

                    // Keep the marks already made in the adapter before appending the new page
                    ArrayList<ListItemModel> temp = new ArrayList<>();
                    temp.addAll(studentAdapter.getItems());

                    students.removeAll(students);
                    students.addAll(temp);

                    // A token of "0" marks a fresh load, so earlier students are dropped. For
                    // example, token "0" with nextpage "1" shows page one alone and stores "1",
                    // the next bottom pull with nextpage "2" appends to it, and a nextpage of ""
                    // ends paging.
                    if (nextPage.equals("0")) {
                        students.removeAll(students);
                    }

                    nextPage = responseObj.getString("nextpage");
                    students.addAll(pageStudents);

                    studentAdapter.notifyDataSetChanged();
                }
                // Checked even when no page was applied, so an empty result shows the server
                // message and a non-empty list shows the save button.
                if (students.isEmpty()) {
                    showError(obj.getString("message"));
                }else {
                    save_btn.show();
                }
            } else {
                showError(obj.getString("message"));
            }
        } catch (JSONException ex) {
            // A malformed item stops parsing before students is touched; the exception is only
            // logged.
            ex.printStackTrace();
        }
    }
    /**
     * Builds the save body from Classid, Subjectid, Sectionid, Attendancedate and a Studentlist
     * holding one object per student in list order. Each object has Status, upper-cased from
     * getDescription, and Studentid, Detailid and Masterid from the item's getters. Because
     * subjectId is null, org.json leaves Subjectid out. On a JSONException, the error is logged
     * and the object built so far is returned.
     */
    public JSONObject buildAttendanceJson(){
        JSONObject temp = new JSONObject();

        try{
            JSONArray studentlist = new JSONArray();
            JSONObject studata;
            for(int i=0;i<students.size();i++){
                studata=new JSONObject();
                studata.put("Status", students.get(i).getDescription().toUpperCase());
                studata.put("Studentid", students.get(i).getStatus());
                studata.put("Detailid", students.get(i).getCategory());
                studata.put("Masterid", students.get(i).getLocation());
                studentlist.put(i, studata);
            }

            temp.put("Classid",classId);
            temp.put("Subjectid",subjectId);
            temp.put("Sectionid",sectionId);
            temp.put("Attendancedate",date);

            temp.put("Studentlist",studentlist);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels only the student-list request held in apiRequest.
        if (apiRequest != null) {
            apiRequest.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_attendance;
    }

    @Override
    public Activity getActivityContext() {
        return SingleAttendanceActivity.this;
    }
}
