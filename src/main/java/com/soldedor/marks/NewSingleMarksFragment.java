/*
 * Shows one exam's marks for a class, section and subject, fetched one page at a time. setupViews
 * takes the exam id from the arguments, gives the adapter the marks list it shares with this
 * fragment, and calls loadMarks; a swipe refresh calls loadMarks again. loadMarks asks for the
 * page named by nextPage, sends success to parseMarks and sends errors to showError. parseMarks
 * either replaces or extends marks and then stores the next page token. Because the adapter holds
 * the same list object, every change to marks is followed by a notify call.
 */
package com.soldedor.marks;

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
import com.soldedor.sugarrecord.MarksObject;
import com.soldedor.teacherapp.marks.MarksAdapter;
import com.soldedor.teacherapp.marks.singles.SingleMarksActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSingleMarksFragment extends BaseFragment {
    @BindView(R.id.attListView)
    RecyclerView attListView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    MarksAdapter adapter;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    /**
     * "0" marks the first page: parseMarks clears the list only when this is "0", and each new
     * page overwrites it with the response's nextpage.
     */
    String nextPage = "0";
    String orgId;
    String classId;
    String sectionId;
    String subjectId;
    String examId;
    ArrayList<MarksObject> marks = new ArrayList<>();

    /**
     * Set from the response's resultmarks block each time a new page is taken; until then they
     * stay empty strings.
     */
    String theoryFm = "", theoryPm = "", practicalFm = "", practicalPm = "", isPractical = "";
    String emptyText1 = "", emptyText2 = "", emptyText3 = "";
    ApiCallHandler request;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_single_marks;
    }

    @Override
    public void setupViews() {
        Bundle bundle = getArguments();

        // These come from static fields of SingleMarksActivity, so that activity must set them
        // before this fragment's views are set up.
        classId = SingleMarksActivity.classId;
        sectionId = SingleMarksActivity.sectionId;
        subjectId = SingleMarksActivity.subjectId;

        // The fragment must be created with arguments holding the exam id under "id"; with no
        // arguments this call fails.
        examId = bundle.getString("id");
        attListView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new MarksAdapter(marks, SingleMarksActivity.title);
        attListView.setAdapter(adapter);

        // The swipe direction is ignored; both directions reload using the current nextPage.
        reload.setOnRefreshListener(direction -> loadMarks());
        loadMarks();
    }

    private void loadMarks() {
        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getMarksList(classId, sectionId, subjectId, examId, nextPage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback can arrive after the fragment has left its activity;
                        // getActivity is then null and the views are left alone.
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            // The Gson object is turned back into text so parseMarks can read it
                            // with org.json.
                            parseMarks(response.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            // The trailing loading row is removed, and showError only writes the
                            // message when the list is empty, so marks already loaded stay
                            // visible.
                            removeLoadingRow();
                            showError(msg);
                            // Code 1 also shows a no-connection snackbar. getString throws
                            // IllegalStateException once the fragment is detached, and that case
                            // is ignored.
                            if (code == 1) {
                                try {
                                    SnackbarHelper.showErrorSnackbar(requireHostActivity(), requireHostActivity().findViewById(R.id.mark_parent),
                                            getString(R.string.no_connection));
                                } catch (IllegalStateException ignored) {
                                }
                            }

                        }
                    }
                });
    }

    private void parseMarks(String result) {
        // When called from onSuccess the spinner has already been stopped, so this takes the
        // removeLoadingRow branch.
        if (reload.isRefreshing())
            reload.setRefreshing(false);
        else
            removeLoadingRow();

        error_msg.setVisibility(View.GONE);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // The type is compared in lower case, so "Success" and "SUCCESS" also count as
            // success.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject response = jsonObject.getJSONObject("response");
                // If the server returns the same nextpage that was sent, the list is left as it
                // is; e.g. sending "2" and getting "3" adds rows, but getting "2" back skips
                // straight to refreshList.
                if (!nextPage.equals(response.getString("nextpage"))) {
                    // The first page replaces the list instead of adding to it.
                    if (nextPage.equals("0"))
                        marks.clear();

                    JSONArray array = response.getJSONArray("studentlist");

                    JSONObject resultmarks = response.getJSONObject("resultmarks");
                    theoryFm = AppUtils.nonNullString(resultmarks.getString("theoryfm"));
                    theoryPm = AppUtils.nonNullString(resultmarks.getString("theorypm"));
                    practicalFm = AppUtils.nonNullString(resultmarks.getString("practicalfm"));
                    practicalPm = AppUtils.nonNullString(resultmarks.getString("practicalpm"));
                    isPractical = AppUtils.nonNullString(resultmarks.getString("ispractical"));

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        MarksObject markObject = new MarksObject(
                                object.getString("rollno"),
                                object.getString("studentname"),
                                AppUtils.nullToDash(object.getString("theorymark")),
                                AppUtils.nullToDash(object.getString("practicalmark")),
                                object.getString("studentid"));

                        markObject.setClassid(classId);
                        markObject.setSubjectid(subjectId);
                        markObject.setSectionid(sectionId);
                        markObject.setOrgid(orgId);
                        markObject.setExamid(examId);
                        // rollno goes through naToZero and then parseInt; "12" gives 12, and any
                        // text parseInt rejects leaves the roll at 0.
                        int roll = 0;
                        try {
                            roll = Integer.parseInt(AppUtils.naToZero(object.getString("rollno")));
                        } catch (NumberFormatException ignored) {
                        }
                        markObject.setRoll(roll);
                        marks.add(markObject);
                    }
                    // Updated only after every row has parsed, so a JSONException partway through
                    // keeps the rows already added but leaves nextPage unchanged.
                    nextPage = response.getString("nextpage");
                }
                refreshList();
                // A successful reply that leaves the list empty shows the server message instead.
                if (marks.isEmpty())
                    showError(jsonObject.getString("message"));
            } else {
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no error text is shown.
            e.printStackTrace();
        }

    }

    /**
     * Removes the last entry only when its uid equals "load". After removal the new size equals
     * the old last index, e.g. 6 entries become 5, and position 5 is reported removed.
     */
    public void removeLoadingRow() {
        if (marks.size() > 0) {
            if (marks.get(marks.size() - 1).getUid().equals("load")) {
                marks.remove(marks.size() - 1);
                adapter.notifyItemRemoved(marks.size());
            }
        }
    }

    /**
     * An error is shown only while there are no marks, so a failed later page does not hide marks
     * already loaded.
     */
    private void showError(String msg) {
        if (marks.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
    }
}
