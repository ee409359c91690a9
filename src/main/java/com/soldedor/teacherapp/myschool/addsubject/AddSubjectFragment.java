/*
 * Shows the teacher's school name and location from stored preferences, and lists the subjects
 * assigned to that teacher as fetched from the server. setupViews connects a RecyclerView to a
 * SubjectAdapter built over the shared subjects list. The fragment later refills that same list in
 * place, so the adapter always reads current data. Loads start on swipe-to-refresh, once right
 * after setup, and again on every resume. Each response is parsed leniently into
 * SubjectListResponse: on success it replaces the list, otherwise the list is cleared and the
 * server's message is shown. The two buttons open the class list and the school-code editor.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.classlist.ClassList;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class AddSubjectFragment extends BaseFragment {
    /**
     * Created in setupViews and handed to the adapter. handleResponse changes this same instance
     * rather than replacing it, which keeps the adapter's reference valid.
     */
    ArrayList<SubjectItem> subjects = null;
    SubjectAdapter adapter;
    @BindView(R.id.attListView)
    RecyclerView attListView;
    @BindView(R.id.schoolname)
    TextView schoolname;
    @BindView(R.id.schoollocation)
    TextView schoollocation;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.add_subject_btn)
    Button subjectButton;
    @BindView(R.id.edit_schoolCode_btn)
    Button editCodeButton;

    /**
     * Returns null once the fragment is detached. loadSubjects and its callbacks check this before
     * touching views.
     */
    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        schoolname.setText(getStringPref("Schoolcode_orgname"));
        schoollocation.setText(getStringPref("Schoolcode_orglocation"));

        subjects = new ArrayList<>();
        attListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SubjectAdapter(getActivity(), subjects);
        attListView.setAdapter(adapter);

        // A pull-down gesture reloads the list. The spinner started here is stopped by
        // handleResponse or by the error callback.
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSubjects();
            }
        });
        // Posting defers the first load until the refresh layout has been laid out, so
        // setRefreshing(true) in loadSubjects can show the spinner.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, for example after returning from ClassList or
        // EditCodeActivity.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });
    }

    @OnClick
    public void addsubject() {
        Intent intent = new Intent(getActivity(), ClassList.class);
        startActivity(intent);
    }

    @OnClick
    public void editCode() {
        Intent intent = new Intent(getActivity(), EditCodeActivity.class);
        startActivity(intent);
    }

    /**
     * Turns the spinner on, then requests the teacher's subjects. If there is no host activity, no
     * request is made.
     */
    private void loadSubjects() {
        reload.setRefreshing(true);
        if (requireHostActivity() != null) {
            new ApiCallHandler()
                    .setActivity(requireHostActivity())
                    .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getteachersubject())
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            // The reply may arrive after the fragment has left its activity. In
                            // that case the views are not touched.
                            if (requireHostActivity() != null) {
                                handleResponse(response.toString());
                            }
                        }

                        @Override
                        public void onError(String message, String detail, int code) {
                            if (requireHostActivity() != null) {
                                reload.setRefreshing(false);
                                showError(message);
                            }
                        }
                    });
        }
    }

    private void handleResponse(String jsonString) {
        GsonBuilder builder = new GsonBuilder();
        // Lenient parsing lets Gson accept JSON that is not strictly well-formed.
        builder.setLenient().serializeNulls();
        SubjectListResponse response = builder.create().fromJson(jsonString, SubjectListResponse.class);
        reload.setRefreshing(false);
        // Compared in lower case, so "Success" and "SUCCESS" both take the success branch.
        if ((response.getType2().toLowerCase()).equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Removing the list from itself empties it, the same as clear(). The server's items
            // then refill it.
            subjects.removeAll(subjects);
            subjects.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // The list must be emptied before showError, because showError only displays the
            // message when no subjects remain.
            subjects.removeAll(subjects);
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    /**
     * Shows the message only while the list is empty. A failed refresh over existing rows keeps
     * those rows and shows no error text.
     */
    private void showError(String msg) {
        if (subjects.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Concrete subclass that fixes ForumResponse's element type to SubjectItem. Gson can then read
     * it from the class hierarchy when parsing.
     */
    public class SubjectListResponse extends ForumResponse<SubjectItem> {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addsubject;
    }
}
