/*
 * Lets the teacher tick subjects for the class chosen in ClassList and submit them. initViews
 * wires a list that it shares with the adapter and posts the first load. loadSubjects fetches
 * subjects for the saved school code and the classid extra, and showSubjects refills the list in
 * place. next_btn collects the ticked ids, and submitSubjects sends them with the class and
 * section extras, marking the profile as set up when the server accepts.
 */
package com.soldedor.teacherapp.myschool.subjectlist;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class SubjectList extends BaseActivity {
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * Shared with the adapter, which stores checkbox state in these same objects; next_btn reads
     * that state when it builds the id string.
     */
    ArrayList<Subject> subjects = null;
    SubjectListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectsubject;
    }

    @Override
    public void initViews() {
        setupToolbar("Select Subjects", null, true);
        this.subjects = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new SubjectListAdapter(this.subjects);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(() -> loadSubjects());
        reload.post(() -> {
            reload.setRefreshing(true);
            loadSubjects();
        });
    }

    /**
     * The annotation names no id; the binding class wires this method to the next_btn view.
     */
    @OnClick
    void next_btn(){
        String subjectids = "";

        // Builds the id string by putting a comma before each ticked id. With ids 3 and 7 ticked
        // it becomes ",3,7"; with none ticked it stays empty, which triggers the prompt.
        for (Subject i : adapter.getItems()) {
            try{
                // Unboxing the null flag of an untouched subject throws, and the catch skips that
                // subject as unticked.
                if (i.getSelected()){
                    subjectids = subjectids + ","+i.getSubjectId();
                }
            }catch (NullPointerException e){

            }
        }
        if(subjectids.length()==0){
            Toast.makeText(this,"Please select subject",Toast.LENGTH_SHORT).show();
        }else{
            // finish only schedules the close, so the request below is still queued from this
            // activity.
            finish();
            submitSubjects(subjectids);
        }
    }

    /**
     * Sends nothing unless getActivityContext returns an activity. showDefaultLoading adds a
     * loading indicator while the request runs.
     */
    private void submitSubjects(String subjectids){
        if (getActivityContext() != null) {
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showDefaultLoading()
                    .setJsonCall(
                            AppController.apiServiceFor(getActivityContext())
                                    .addsubjectstoteacher(
                                            subjectids,
                                            getIntent().getStringExtra("classid"),
                                            getIntent().getStringExtra("sectionid"),
                                            getStringPref("Schoolcode_orgid")
                                    )
                    ).enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // Records "Y" under mySchoolProfileKey only on a successful reply, then
                    // closes.
                    SharedPrefs.putString(getActivityContext(), PrefKeys.mySchoolProfileKey, "Y");
                    finish();
                }

                @Override
                public void onError(String message, String erroT, int errorCode) {
                    Toast.makeText(SubjectList.this,message,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Sends only the classid extra with the school code; the sectionid extra is used only on
     * submit.
     */
    private void loadSubjects(){
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .getSubject(
                                        "myschool",
                                        getStringPref("Schoolcode_orgid"),
                                        getIntent().getStringExtra("classid")
                                )
                ).enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivityContext() != null) {
                            showSubjects(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int errorCode) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            showError(message);
                        }
                    }
                });
    }

    public class SubjectListResponse extends ForumResponse<Subject> {

    }

    private void showSubjects(String response) {
        SubjectListResponse reponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, SubjectListResponse.class);
        reload.setRefreshing(false);
        // Any casing of "success" replaces the list; otherwise the list is emptied before the
        // message is shown.
        if (reponse.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            subjects.removeAll(subjects);
            subjects.addAll(reponse.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            subjects.removeAll(subjects);
            adapter.notifyDataSetChanged();
            showError(reponse.getMessage());
        }
    }

    /**
     * Unlike ClassList, the message is shown even when subjects are still listed, as happens after
     * a failed refresh.
     */
    private void showError(String error){
        error_msg.setText(error);
        error_msg.setVisibility(View.VISIBLE);
    }
}
