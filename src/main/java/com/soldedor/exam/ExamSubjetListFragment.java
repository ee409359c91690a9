/*
 * Lists the subjects of one exam type with pull-to-refresh. setupViews reads the exam id from the
 * arguments, wires the adapter to the shared subjects list and renders any reply cached for this
 * user and exam. It then queues a fetch, and each pull repeats that fetch. Every reply goes
 * through processResponse, which caches the raw JSON, replaces the list contents in place and
 * notifies the adapter. Error text appears only while the list is empty.
 */
package com.soldedor.exam;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class ExamSubjetListFragment extends BaseFragment {
    /**
     * The same instance is handed to the adapter, so it is always cleared and refilled, never
     * replaced.
     */
    ArrayList<ExamSubject> subjects = null;
    ExamSubjectAdapter adapter;
    String examId;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    ApiCallHandler request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_subject_list;
    }

    @Override
    public void setupViews() {
        subjects = new ArrayList<>();
        // Requires an "id" argument. That id goes into both the cache key and the request.
        examId = getArguments().getString("id");
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExamSubjectAdapter(subjects);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchSubjects();
            }
        });
        // A cached reply fills the list before the network call is even queued.
        String cache = getStringPref(buildCacheKey());
        if (!cache.equals("")) {
            try {
                processResponse(cache);
            } catch (Exception e) {/*Issue in caching server response*/}
        }
        // Posting queues the fetch on the view's message queue, so it runs after setupViews
        // returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                fetchSubjects();
            }
        });
    }

    private String buildCacheKey() {
        // For user "42" and exam "7" the key is "exam_subject_list-studentid-42-examid-7".
        return "exam_subject_list-studentid-" + getStringPref("tempuserid") +
                "-examid-" + examId;
    }

    private void fetchSubjects() {
        reload.setRefreshing(true);
        // When the fragment has no activity, no request is made.
        if (requireHostActivity() != null) {
            request = new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(
                    AppController.apiServiceFor(requireHostActivity())
                            .getExamSubject(getStringPref("schoolclassid"), examId
                                    , getStringPref("temporgid"), getStringPref("tempuserid")))
                    .enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (requireHostActivity() != null) {
                        // Exceptions from views or parsing in a late callback are swallowed.
                        try {
                            reload.setRefreshing(false);
                            processResponse(response.toString());
                        } catch (Exception e) {}
                    }
                }

                @Override
                public void onError(String errorMessage, String errorType, int errorCode) {
                    if (requireHostActivity() != null) {
                        try {
                            reload.setRefreshing(false);
                            showError(errorMessage);
                        } catch (Exception e) {}
                    }
                }
            });
        }
    }

    private void processResponse(String response) {
        // The reply is stored before it is parsed, so a non-success reply is cached too.
        setStringPref(buildCacheKey(), response);
        ExamSubjectResponse res = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response,
                ExamSubjectResponse.class);
        if (res.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Clears and refills the shared list so the adapter's reference stays valid.
            subjects.removeAll(subjects);
            subjects.addAll(res.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            showError(res.getMessage());
        }
    }

    private void showError(String message) {
        try {
            // With rows already shown, a failure leaves them visible and hides nothing.
            if (subjects.isEmpty()) {
                error_msg.setText(message);
                error_msg.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            /*Issue in showing error message*/
        }
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            // Asks the handler to cancel the in-flight subject request when the fragment stops.
            request.cancel();
        }
    }

    /**
     * Binds the generic reply to ExamSubject entries.
     */
    public class ExamSubjectResponse extends ForumResponse<ExamSubject> {

    }

}
