/*
 * Fragment that fetches one day's homework for a student and shows it through HomeworkAdapter.
 * setupViews creates the shared list and adapter, then starts the request. A spinner row is shown
 * until the reply arrives. A successful JSON reply becomes HomeworkItem rows. An error reply, or
 * an empty result, shows the server's message in error_msg. The request is cancelled when the
 * fragment stops.
 */
package com.soldedor.teacherapp.homework.homeworklisting;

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
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkListing extends BaseFragment {

    HomeworkAdapter adapter;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    ArrayList<HomeworkItem> items;
    @BindView(R.id.error_msg)
    TextView error_msg;

    String studentId;

    ApiCallHandler request;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // The list and adapter must exist before loadHomework, because addLoadingItem writes to
        // both.
        items = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeworkAdapter(items);
        mListView.setAdapter(adapter);
        loadHomework();
    }

    private void loadHomework() {
        addLoadingItem();

        Bundle bundle = getArguments();
        // The date and student id come from the fragment's arguments. The student id is also
        // stored in every parsed row.
        String datead = bundle.getString("datead");
        studentId = bundle.getString("student_id");
        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .getHomeworkList(datead, studentId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonData) {
                        // Replies can arrive after the fragment has left its activity. In that
                        // case the result is dropped rather than touching views.
                        if (requireHostActivity() != null) {
                            parseHomeworkResponse(jsonData.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String log, int code) {
                        if (requireHostActivity() != null) {
                            removeLoadingItem();
                            showEmptyMessage(message);
                        }
                    }
                });

    }

    private void showEmptyMessage(String message) {
        // The message is shown only when there is no row at all, so an error never covers rows
        // that are already listed.
        if (items.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {
        // Only a trailing "load" row is removed. After removal, items.size() equals the old last
        // index. For example, 3 rows with the spinner at index 2 shrink to size 2, and index 2 is
        // reported as removed.
        if (items.size() > 0 && items.get(items.size() - 1).getType().equals("load")) {
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
    }

    public void addLoadingItem() {
        // The last-row check keeps a second spinner from being appended when one is already
        // showing.
        if (items.size() > 0) {
            if (!items.get(items.size() - 1).getType().equals("load")) {
                items.add(new HomeworkItem("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new HomeworkItem("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    private void parseHomeworkResponse(String data) {
        removeLoadingItem();
        try {
            List<HomeworkItem> tmpList = new ArrayList<>();

            // Expected shape: a "type" string, a "message" string, and on success a "response"
            // array of homework objects.
            JSONObject reader = new JSONObject(data);
            String type = reader.getString("type");

            // The type is compared without regard to case, so "SUCCESS" and "Success" both pass.
            if (type.toLowerCase().equals("success")) {
                JSONArray responseArray = reader.getJSONArray("response");
                for (int i = 0; i < responseArray.length(); i++) {

                    JSONObject object = responseArray.getJSONObject(i);

                    // getString throws if any key is missing in any element. That aborts the whole
                    // loop, and since rows are gathered in tmpList first, none of them reach the
                    // list.
                    tmpList.add(new HomeworkItem("",
                            object.getString("submitdate"),
                            object.getString("file"),
                            studentId,
                            object.getString("classname"),
                            object.getString("sectionname"),
                            object.getString("subjectname"),
                            object.getString("nepalidate"),
                            object.getString("academicyear"),
                            object.getString("homeworkdate"),
                            object.getString("weekday"),
                            object.getString("homework"),
                            object.getString("teachername"),
                            object.getString("classid"),
                            object.getString("sectionid"),
                            object.getString("subjectid")));
                }
                items.addAll(tmpList);
                adapter.notifyDataSetChanged();
                // A success reply with an empty array still shows the server's message.
                if (items.isEmpty()) {
                    showEmptyMessage(reader.getString("message"));
                }
            } else {
                showEmptyMessage(reader.getString("message"));
            }
        } catch (JSONException e) {
            // On malformed JSON the spinner is already gone and no message is shown, so the screen
            // is left blank.
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // request is null if the fragment stops before setupViews has run.
        if (request != null)
            request.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
