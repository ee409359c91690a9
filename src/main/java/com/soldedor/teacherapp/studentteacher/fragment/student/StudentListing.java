/*
 * Lists the students of one class and section, keeping a local database copy and filling it page
 * by page from the server. The fragment's arguments must carry class_id and section_id, and the
 * organization id comes from shared preferences; these three values key both the request, the
 * query and the cached rows. On setup the cached rows are shown at once, then a fetch runs;
 * pulling down restarts from page "0" and pulling up asks for the page held in nextPage. Each
 * successful response is written to the database and the list is reloaded from there, so the rows
 * on screen come from storage, sorted by roll.
 */
package com.soldedor.teacherapp.studentteacher.fragment.student;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.sugarrecord.StudentObject;
import com.soldedor.teacherapp.studentteacher.fragment.StudentAdapter;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentListing extends BaseFragment {
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.error_msg)
    TextView error_msg;

    StudentAdapter adapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place and never replaced after setup,
     * so the adapter keeps seeing the same list.
     */
    ArrayList<StudentObject> students = null;

    /**
     * Page token sent with each request: "0" asks for the first page, and an empty value makes
     * bottom pulls stop without fetching.
     */
    String nextPage = "0";
    /**
     * Kept so onStop can cancel the call still held.
     */
    ApiCallHandler request;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_studentlist;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        setupViews(rootView);
    }

    private void setupViews(View view) {
        students = new ArrayList<>();

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new StudentAdapter(students);
        mListView.setAdapter(adapter);

        // Cached rows appear before any network reply.
        reloadFromDatabase();

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    refreshList();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadNextPage();
                }
            }
        });

        // Posted to the view's message queue, so the first fetch starts after the current setup
        // pass ends.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });

    }

    private void loadNextPage() {
        // Example: after a reply whose nextpage is "", the token is empty and a bottom pull only
        // stops the spinner.
        if (!nextPage.equals("")) {
            refreshList();
        } else {
            reload.setRefreshing(false);
        }
    }

    private void refreshList() {
        reload.setRefreshing(true);
        fetchStudents();
    }

    private void showError(String msg) {
        // Error text appears only when there is nothing to show in the list.
        if (students.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {
        if (students.size() > 0) {
            // Example: with five rows and the last marked "load", index 4 is removed, size becomes
            // 4, and notifyItemRemoved(4) names the old last slot.
            if (students.get(students.size() - 1).getUid().equals("load")) {
                students.remove(students.size() - 1);
                adapter.notifyItemRemoved(students.size());
            }
        }
    }

    private void fetchStudents() {
        Bundle bundle = getArguments();
        String cId = bundle.getString("class_id");
        String seId = bundle.getString("section_id");

        // The request carries the current nextPage token with this section's class and section
        // ids.
        request = new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.apiServiceFor(requireHostActivity()).getStudentList("", nextPage, cId, seId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // A callback may arrive after the fragment has left its activity;
                        // getActivity then returns null and the views are left untouched.
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            handleResponse(result.toString());
                        }

                    }

                    @Override
                    public void onError(String message, String error_resoleve, int code) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setVisibility(View.GONE);
                            // Code 1 shows a no-connection snackbar and leaves the error text
                            // hidden; other codes show text only when the list is empty, with a
                            // fixed hint for code 500.
                            if (code == 1) {
                                SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.att_parent), getString(R.string.no_connection));
                            } else {
                                if (students.isEmpty()) {
                                    if (code == 500) {
                                        error_msg.setText("Swipe to refresh.");
                                    } else {
                                        error_msg.setText(message);
                                    }
                                    error_msg.setVisibility(View.VISIBLE);
                                } else {
                                    error_msg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    private void handleResponse(String response) {
        error_msg.setVisibility(View.GONE);
        // Without a stored organization id the value " " is used, so saved rows and later queries
        // still match each other.
        String orgId = SharedPrefs.getString(getActivity(), PrefKeys.teacherOrgId, " ");
        Bundle bundle = getArguments();
        String cId = bundle.getString("class_id");
        String seId = bundle.getString("section_id");

        // When the layout is no longer refreshing, a trailing loading row is dropped instead.
        if (reload.isRefreshing())
            reload.setRefreshing(false);
        else
            removeLoadingItem();

        try {
            ArrayList<StudentObject> nList = new ArrayList<StudentObject>();
            JSONObject jObj = new JSONObject(response);
            if (jObj.getString("type").toLowerCase().equals("success")) {

                JSONObject responseObj = jObj.getJSONObject("response");

                // A reply whose nextpage equals the current token saves nothing. Example: token
                // "0" and reply nextpage "1": this section's cached rows are deleted, the new rows
                // saved, the list reloaded, and the token becomes "1".
                if (!nextPage.equals(responseObj.getString("nextpage"))) {

                    // first page replaces the cached list
                    if (nextPage.equals("0")) {
                        deleteCachedStudents();
                    }

                    JSONArray msgA = responseObj.getJSONArray("studentlist");

                    for (int i = 0; i < msgA.length(); i++) {
                        JSONObject obj = msgA.getJSONObject(i);


                        StudentObject model = new StudentObject(obj.getString("studentname"), obj.getString("image"), obj.getString("rollno"));
                        model.setStudent_id(obj.getString("studentid"));
                        model.setOrgid(orgId);
                        model.setClass_id(cId);
                        model.setSection_id(seId);

                        // A roll that does not parse as an integer leaves 0.
                        int rollNo = 0;
                        try {
                            rollNo = Integer.parseInt(AppUtils.naToZero(obj.getString("rollno")));
                        } catch (NumberFormatException e) {
                        }
                        model.setRollno(rollNo);
                        model.save();
                    }
                    // Reloading before the token is updated lets the scroll check see the page
                    // just requested: no scroll after page "0", a jump to the last row after later
                    // pages.
                    reloadFromDatabase();
                    nextPage = responseObj.getString("nextpage");
                    if (students.isEmpty())
                        showError(jObj.getString("message"));

                }
            } else {
                showError(jObj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any request still held once the fragment stops.
        if (request != null)
            request.cancel();
    }

    private void reloadFromDatabase() {
        String orgId = SharedPrefs.getString(getActivity(), PrefKeys.teacherOrgId, " ");
        Bundle bundle = getArguments();
        String cId = bundle.getString("class_id");
        String seId = bundle.getString("section_id");

        students.clear();
        // Rows are filtered by organization, class and section, and ordered by roll ascending.
        students.addAll(SugarRecord.find(StudentObject.class, "orgid = ? and classid = ? and sectionid = ?", new String[]{orgId, cId, seId}, null, "rollno ASC", null));
        adapter.notifyDataSetChanged();
        if (!nextPage.equals("0") && !students.isEmpty()) {
            mListView.scrollToPosition(students.size() - 1);
        }
    }

    private void deleteCachedStudents() {
        String orgId = SharedPrefs.getString(getActivity(), PrefKeys.teacherOrgId, " ");
        Bundle bundle = getArguments();
        String cId = bundle.getString("class_id");
        String seId = bundle.getString("section_id");

        // Deletes only rows matching this organization, class and section, so other sections'
        // cached students remain.
        ChatObject.deleteAll(StudentObject.class, "orgid = ? and classid=? and sectionid=?", new String[]{orgId, cId, seId});
    }

}
