/*
 * Lists the students of the class and section saved in shared preferences for the date in the
 * "datead" argument, lets the teacher mark each one, and posts the marks back. setupViews creates
 * the students list and the adapter that shares it, then posts the first load. A pull from the top
 * resets nextPage to "0" and reloads; a pull from the bottom loads the next page while nextPage is
 * non-empty. parseStudents merges each page into students and shows the save button once the list
 * is non-empty. save_btn serialises the marks from that same list, and onStop cancels the latest
 * load request.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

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
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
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

public class AttendanceStudentListing extends BaseFragment {

    @BindView(R.id.attListView)
    RecyclerView mListView;

    @BindView(R.id.save_btn)
    FloatingActionButton save_btn;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    AttendanceListAdapter adapter;
    /**
     * Created in setupViews and handed to the adapter; parseStudents changes it in place, so the
     * adapter and buildAttendanceJson always see the same rows.
     */
    public ArrayList<ListItemModel> students = null;
    /**
     * Rows parsed from the latest page only; it is rebuilt on every parse.
     */
    ArrayList<ListItemModel> fetched;
    /**
     * Page token sent with each load. "0" requests the first page, each merged response replaces
     * it with its "nextpage" value, and an empty string stops bottom-pull loads.
     */
    String nextPage = "0";
    /**
     * Holds only the latest load so onStop can cancel it; save requests are not stored here.
     */
    ApiCallHandler request;
    
    @Override
    public Activity requireHostActivity() {
        // Null once the fragment is detached; the network callbacks check it before touching
        // views.
        return getActivity();
    }

    @Override
    public void setupViews() {
         students = new ArrayList<>();

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AttendanceListAdapter(students);
        mListView.setAdapter(adapter);

        // Hidden until a parse leaves at least one student in the list.
        save_btn.setVisibility(View.GONE);

        // Posting defers the first load until the refresh layout is attached, so its spinner can
        // show. The null check skips the load if the fragment lost its activity in the meantime.
        reload.post(new Runnable() {
            @Override
            public void run() {
                if (requireHostActivity() == null) return;
                reload.setRefreshing(true);
                loadStudents();
            }
        });

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts from page "0"; any other direction goes through
                // loadNextPage.
                if(direction == SwipyRefreshLayoutDirection.TOP){
                    nextPage = "0";
                    reload.setRefreshing(true);
                    loadStudents();
                }else {
                    loadNextPage();
                }
            }
        });
    }

    @OnClick
    public void save_btn(){
        // Posts the marks currently held in students, including any changed since the last load.
        saveAttendance(buildAttendanceJson());
    }


    private void saveAttendance(JSONObject jsonObject) {
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showProgress("Saving",false)
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).saveAttendance(jsonObject.toString()))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if(requireHostActivity() != null) {
                            showSaveResult(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if(requireHostActivity() != null) {
                            // A 500 response gets a fixed "not saved" message; any other error
                            // shows the server's own message.
                            if (code == 500) {
                                Toast.makeText(getActivity(), "Attendance not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Shows a success or error snackbar based on a case-insensitive "type" of "success". If the
     * body does not parse, or "type" or "message" is missing, the exception is only logged and no
     * snackbar appears.
     */
    private void showSaveResult(String result){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                SnackbarHelper.showSuccessSnackbar(getActivity(), rootView.findViewById(R.id.att_parent), jsonObject.getString("message"));
            } else {
                SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.att_parent), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void loadNextPage() {
        // An empty token means the last page was already merged, so only the spinner is stopped.
        if(!nextPage.equals("")) {
            loadStudents();
        }else{
            reload.setRefreshing(false);
        }
    }

    private void loadStudents() {

        // The same three values are read again in buildAttendanceJson, so loading and saving refer
        // to the same date, class and section.
        String date_from_adapter = getArguments().getString("datead");
        String cls_id = SharedPrefs.getString2(getActivity(), PrefKeys.classIdKey,"");
        String sec_id = SharedPrefs.getString2(getActivity(),PrefKeys.sectionIdKey,"");

        request =  new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getAttendanceStudentList(date_from_adapter, cls_id, sec_id," ", nextPage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if(requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            parseStudents(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if(requireHostActivity() != null) {
                            reload.setRefreshing(false);

                            // Type "1" shows a snackbar and leaves the current rows in place; any
                            // other type goes to showEmptyMessage.
                            if(type.equals("1")){

                                SnackbarHelper.showErrorSnackbar(getActivity(),rootView.findViewById(R.id.att_parent),message);

                            }else {
                                showEmptyMessage(message);
                            }
                        }
                    }
                });

    }

    private void showEmptyMessage(String message) {
        // The message appears only when nothing is listed, so a failed later page does not cover
        // rows already shown.
        if (students.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void parseStudents(String result_new) {
        // Hidden up front; the checks at the end show it again if the list is still empty.
        error_msg.setVisibility(View.GONE);

        try {
            fetched = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result_new);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject response = jsonObject.getJSONObject("response");

                // A response whose nextpage equals the current token is not merged, so the same
                // page returned twice is not appended twice. For example, with nextPage "0" a
                // reply carrying "2" is merged and sets the token to "2".
                if(!nextPage.equals(response.getString("nextpage"))) {
                    JSONArray jsonArray = response.getJSONArray("studentlist");
                    ListItemModel student;
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        // The order of these seven values must match the ListItemModel
                        // constructor, because the adapter and buildAttendanceJson read them back
                        // through its getters.
                        student = new ListItemModel(
                                object.getString("studentname"),
                                object.getString("image"),
                                object.getString("rollno"),
                                object.getString("studentid"),
                                object.getString("masterid"),
                                object.getString("attendance"),
                                object.getString("detailid"));
                        fetched.add(student);
                    }

                    // rebuild the list from the adapter's items; the first page starts empty
                    ArrayList<ListItemModel> temp = new ArrayList<>();
                    temp.addAll(adapter.getItems());

                    students.removeAll(students);
                    students.addAll(temp);
                    // On the first page the kept rows are dropped, so a top pull replaces the
                    // list; on later pages they stay and the new page is appended after them.
                    if (nextPage.equals("0")) {
                        students.removeAll(students);
                    }
                    // Updated before the next pull can read it, so the following load asks for the
                    // page after this one.
                    nextPage = response.getString("nextpage");

                    students.addAll(fetched);
                    adapter.notifyDataSetChanged();

                }

                // Runs even when the page was not merged, so the empty message and the save button
                // always reflect the current list.
                if (students.isEmpty()) {
                    showEmptyMessage(jsonObject.getString("message"));
                }else {
                    save_btn.show();
                }
            } else {
                showEmptyMessage(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one entry per student in list order, with Status set to the upper-cased mark, for
     * example "y" becoming "Y". A JSONException is only logged, and whatever was filled in so far
     * is still returned.
     */
    public JSONObject buildAttendanceJson(){
        JSONObject object = new JSONObject();
        try {
            JSONObject studObject;
            JSONArray studentList = new JSONArray();
            for(int i =0; i < students.size();i++){
                studObject = new JSONObject();
                studObject.put("Status",students.get(i).getDescription().toUpperCase());
                studObject.put("Studentid",students.get(i).getStatus());
                studObject.put("Detailid",students.get(i).getCategory());
                studObject.put("Masterid",students.get(i).getLocation());
                studentList.put(i,studObject);
            }

            String date_from_adapter = getArguments().getString("datead");
            String cls_id = SharedPrefs.getString2(getActivity(), PrefKeys.classIdKey,"");
            String sec_id = SharedPrefs.getString2(getActivity(),PrefKeys.sectionIdKey,"");

            object.put("Classid",cls_id);
            object.put("Subjectid"," ");
            object.put("Sectionid",sec_id);
            object.put("Attendancedate",date_from_adapter);
            object.put("Studentlist",studentList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Null until the first load starts; only the latest load is cancelled.
        if(request != null){
            request.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
