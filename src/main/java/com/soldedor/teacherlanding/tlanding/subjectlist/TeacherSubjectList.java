/*
 * Screen that lists a teacher's subjects for the saved class and refreshes them on a swipe.
 * initViews connects the adapter to the subjects list and then posts a first load. Each load calls
 * the subject API with the saved organisation and class ids. parseSubjects turns the JSON into
 * SubjectItem rows or an error message. The adapter holds the same list instance, so results are
 * written into that list in place and followed by notifyDataSetChanged.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class TeacherSubjectList extends BaseActivity {
    SubjectListAdapter adapter;
    /**
     * Created in initViews and shared with the adapter. After that it must only be cleared and
     * refilled, never replaced by a new list, or the adapter would keep showing the old one.
     */
    ArrayList<SubjectItem> subjects = null;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_subject_list;
    }

    @Override
    public Activity getActivityContext() {
        return TeacherSubjectList.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Select Subjects", null, true);
        subjects = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new SubjectListAdapter(subjects, getActivityContext());
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSubjects();
            }
        });

        // Posting delays turning on the spinner and starting the first load until the view's
        // message queue runs it, after initViews has finished setting up the list.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadSubjects();
            }
        });
    }

    private void loadSubjects() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getSubject("myschool", getStringPref(PrefKeys.teacherOrgIdKey), getStringPref(PrefKeys.classIdKey)))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null) {
                            parseSubjects(element.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        // Stops the spinner and shows the message, but keeps whatever rows were
                        // already listed.
                        if ((getActivityContext() != null)) {
                            reload.setRefreshing(false);
                            showError(message);
                        }
                    }
                });
    }

    private void parseSubjects(String element) {
        SubjectListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(element, SubjectListResponse.class);
        reload.setRefreshing(false);
        // The status is compared case-insensitively, so "Success" or "SUCCESS" also count. Any
        // other value empties the list and shows the server message.
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            subjects.removeAll(subjects);
            subjects.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        }
        else {
            subjects.removeAll(subjects);
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    private void showError(String message) {
        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
    }
    @Override
    public void navigateBack() {
        finish();
    }
    /**
     * Fixes ForumResponse's element type to SubjectItem, so Gson has a concrete class to parse the
     * response list into.
     */
    public class SubjectListResponse extends ForumResponse<SubjectItem> {
    }
}
