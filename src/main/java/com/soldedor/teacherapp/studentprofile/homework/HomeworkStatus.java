/*
 * Shows one student's homework for one date as a list fetched from the server when the views are
 * set up. setupRecyclerView creates the item list and hands that same list to HomeworkAdapter, so
 * every later change is made to the list and then announced to the adapter. loadHomework appends a
 * "load" placeholder row and sends the request. On success parseHomework removes the placeholder
 * and appends the parsed items; on error the placeholder is removed and the message shown. The
 * pending request is kept so onStop can cancel it.
 */
package com.soldedor.teacherapp.studentprofile.homework;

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
import com.soldedor.util.AppUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkStatus extends BaseFragment {

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.attListView)
    RecyclerView mListView;

    HomeworkAdapter adapter;

    ArrayList<HomeworkItem> items = null;
    String studentId;

    public HomeworkStatus() {
    }

    @Override
    public Activity requireHostActivity() {
        // Returns null once the fragment is detached; the network callbacks check this before
        // touching views.
        return getActivity();
    }

    @Override
    public void setupViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Must run before loadHomework, since showLoading and both callbacks read items and
        // adapter.
        items = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeworkAdapter(items);
        mListView.setAdapter(adapter);
        loadHomework();
    }

    ApiCallHandler request;

    private void loadHomework() {
        showLoading();
        Bundle bundle = getArguments();
        // The arguments must carry "datead" and "student_id"; StudentHomework's pager adapter sets
        // both.
        String date = bundle.getString("datead");
        // Kept in a field because parseHomework copies it into every item.
        studentId = bundle.getString("student_id");

        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getHomeworkList(date, studentId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The reply can arrive after the fragment has left its activity; it is
                        // then ignored so no detached views are touched.
                        if (requireHostActivity() != null) {
                            parseHomework(result.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String detail, int errorType) {
                        if (requireHostActivity() != null) {
                            // The placeholder goes first, so showMessage sees an empty list when
                            // nothing was loaded and shows the error.
                            hideLoading();
                            showMessage(message);
                        }
                    }
                });
    }

    private void showMessage(String message) {
        // The message is visible only while the list has no rows; with rows present it stays
        // hidden.
        error_msg.setVisibility(View.GONE);
        if (items.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        } else
            error_msg.setVisibility(View.GONE);
    }

    public void hideLoading() {
        if (items.size() > 0) {
            // Only a trailing "load" item is removed; real items are never touched.
            if (items.get(items.size() - 1).getType().equals("load")) {
                items.remove(items.size() - 1);
                // After the removal the size equals the removed index: with three rows and the
                // placeholder at 2, size becomes 2 and position 2 is announced.
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    public void showLoading() {
        if (items.size() > 0) {
            // Appends a placeholder only if the last row is not one already, so repeated calls
            // leave a single loading row.
            if (!items.get(items.size() - 1).getType().equals("load")) {
                items.add(new HomeworkItem("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new HomeworkItem("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    private void parseHomework(String json) {
        // Runs before parsing so the placeholder is gone even when the JSON fails to parse.
        hideLoading();
        try {
            HomeworkItem data;
            ArrayList<HomeworkItem> tempItems = new ArrayList<>();

            JSONObject jObj = new JSONObject(json);
            // Case is ignored, so "Success" and "SUCCESS" both count.
            if (jObj.getString("type").toLowerCase().equals("success")) {
                JSONArray jsonArray = jObj.getJSONArray("response");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject testObj = jsonArray.getJSONObject(i);

                    // Every key is read with getString, so one missing key throws and the whole
                    // reply is dropped, because tempItems is merged only after the loop ends. Only
                    // the status passes through AppUtils.nullToDash.
                    data = new HomeworkItem(
                            AppUtils.nullToDash(testObj.getString("status")),
                            testObj.getString("submitdate"),
                            testObj.getString("file"),
                            studentId,
                            testObj.getString("classname"),
                            testObj.getString("sectionname"),
                            testObj.getString("subjectname"),
                            testObj.getString("nepalidate"),
                            testObj.getString("academicyear"),
                            testObj.getString("homeworkdate"),
                            testObj.getString("weekday"),
                            testObj.getString("homework"),
                            testObj.getString("teachername"),
                            testObj.getString("classid"),
                            testObj.getString("sectionid"),
                            testObj.getString("subjectid")
                    );

                    tempItems.add(data);
                }

                items.addAll(tempItems);
                adapter.notifyDataSetChanged();
                // A success reply with no entries shows the server's message in place of rows.
                if (items.isEmpty())
                    showMessage(jObj.getString("message"));

            } else {
                showMessage(jObj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels an unfinished fetch when the fragment stops; request stays null if loadHomework
        // never ran.
        if (request != null)
            request.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hwstatus;
    }

}
