/*
 * Lists the subjects of the selected class. Cached subjects are shown first, then a fresh list is
 * fetched, and both paths go through handleResponse, which caches, parses, filters by the tempSel
 * preference and refills the list the adapter reads. Tapping a subject opens the chapter screen,
 * and when that returns RESULT_OK for request 25 this screen finishes as well.
 */
package com.soldedor.myhomework.teacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class MHWSubjectActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg) ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    MHWSubjectAdapter subjectAdapter;

    ArrayList<SubjectItem> subjects=null;
    /**
     * Static so MHWSubjectAdapter can forward it. It starts as a single space and is replaced by
     * the intent's classid, which is null when the extra is absent.
     */
    public static String classId=" ";

    @Override
    public void initViews() {
        setupToolbar("Subjects", null, true);
        classId = getIntent().getStringExtra("classid");
        subjects= new ArrayList<SubjectItem>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        subjectAdapter = new MHWSubjectAdapter(this,subjects);
        mlistView.setAdapter(subjectAdapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSubjects();
            }
        });
        // A cached body that throws while being parsed or applied is ignored, and the fresh load
        // below still runs.
        String cache = getStringPref(getSubjectCacheKey());
        if (!cache.equals(""))
        {
            try {
                handleResponse(cache);
            } catch (Exception ex) {
            }
        }

        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });
    }
    /**
     * Joins tempSel, userId and childtempclassid, all read from preferences; for example A, 7 and
     * 12 give Aeclasssubject_list-studentid-7-classid12. The intent's classid is not part of the
     * key.
     */
    private String getSubjectCacheKey() {
        return getStringPref("tempSel")+"eclasssubject_list-studentid-" + getStringPref("userId") + "-classid" + getStringPref("childtempclassid");
    }
    private void loadSubjects() {
        reload.setRefreshing(true);
        // tempSel is sent as both of the first two arguments, and the class comes from the
        // childtempclassid preference rather than the intent extra.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassSubject(
                getStringPref("tempSel"), getStringPref("tempSel"), getStringPref("childtempclassid"))).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {

                reload.setRefreshing(false);
                handleResponse(response.toString());
            }

            @Override
            public void onError(String error, String body, int sourceAPI) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(body);
                    showError(error);
                }
            }
        });
    }
    private void handleResponse(String body) {
                        // Caching comes before parsing, so any body received, success or not,
                        // becomes the cached content shown on the next start.
                        setStringPref(getSubjectCacheKey(), body);
                        SubjectResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(body, SubjectResponse.class);
                        reload.setRefreshing(false);
                        if (response.getType2().toLowerCase().equals("success"))
                        {
                            error_msg.setVisibility(View.GONE);
                            subjects.removeAll(subjects);
                            // Skip subjects hidden for the current selection
                            for (SubjectItem subject: response.getResponse())
                            {
                                if (!Arrays.asList(subject.getHiddenIn()).contains(getStringPref("tempSel")))
                                    subjects.add(subject);
                            }
                            subjectAdapter.notifyDataSetChanged();
                            // Stored under activeflag only on success, so a failed response leaves
                            // the previous value in place.
                            setStringPref("activeflag", response.getActiveFlag());

                            // A success can still leave nothing after filtering, for example when
                            // every subject is hidden for tempSel. The server message is then
                            // shown over the empty list.
                            if (subjects.isEmpty()) {
                                showError(response.getMessage());
                            }
                        } else {
                            subjects.removeAll(subjects);
                            subjectAdapter.notifyDataSetChanged();
                            showError(response.getMessage());
                        }
    }
    /**
     * Typed target for Gson. getType2, getResponse, getMessage and getActiveFlag are inherited
     * from ForumResponse.
     */
    public class SubjectResponse extends ForumResponse<SubjectItem> {
    }


    private void showError(String error) {
        if (subjects.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( resultCode==Activity.RESULT_OK) {
            if (requestCode==25){
                finish();
            }
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mhw_subjectlist;
    }

}
