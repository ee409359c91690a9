/*
 * Lets the user pick a package's subjects from a list fetched from the server, then opens the
 * unlock screen with those picks. initViews sets up the list and starts a fetch, and the same
 * fetch runs again on swipe-to-refresh. showSubjects parses the response and refills the shared
 * subjects list that the adapter displays. next_btn reads the selection flags that the adapter
 * toggles, checks how many there are against subjectCount, and passes a comma-joined id string
 * along with the incoming extras to UnlockEclassActivity.
 */
package com.soldedor.subjectpackage.subjectselect;

import android.app.Activity;
import android.content.Intent;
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
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.eclass.unlock.UnlockEclassActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class SelectSubjectActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    SubjectAdapter adapter;
    /**
     * initViews gives this same list instance to SubjectAdapter, so later code changes it in place
     * and notifies the adapter instead of replacing it.
     */
    ArrayList<SubjectItem> subjects = null;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.next_btn)
    Button next_btn;
    /**
     * The required number of selections. It stays 4 when the "nos" extra is absent or is not a
     * number.
     */
    int subjectCount=4;

    @BindView(R.id.all_chapter)
    Button all_chapter;



    @Override
    public void initViews() {
        setupToolbar("Choose Subjects", null, true);
        all_chapter.setVisibility(View.GONE);
        try {
            // A missing extra yields null, so parseInt throws; the empty catch absorbs that and
            // leaves the default in place.
            subjectCount=Integer.parseInt( getIntent().getStringExtra("nos"));
        }catch (Exception e){

        }
        subjects = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new SubjectAdapter(subjects);
        mlistView.setAdapter(adapter);

        // swipe to refresh when scroll down
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchSubjects();
            }
        });

        // Posting defers the first fetch until the refresh layout has been attached, after the
        // list and adapter above are ready.
        reload.post(new Runnable() {
            @Override
            public void run() {
                fetchSubjects();
            }
        });
    }


    @Override
    public Activity getActivityContext() {
        return SelectSubjectActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_subject;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void fetchSubjects() {


        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext()).getPackageSubjects(getStringPref("childclassid"))
                )
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Checked before any view is touched in the callback.
                        if (getActivityContext() != null) {
                            showSubjects(response.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String serverErrorMessage, int status_code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            showError(error);
                        }
                    }
                });


    }

    private void showSubjects(String subject_list) {
        // The response text is parsed with Gson into the same response type that
        // ActiveSubjceActivity uses.
        ActiveSubjceActivity.SubjectResponse subjectResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(subject_list, ActiveSubjceActivity.SubjectResponse.class);
        reload.setRefreshing(false);
        // The status is compared case-insensitively, so "Success" and "SUCCESS" both count as
        // success.
        if (subjectResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Empties the list in place before refilling it, so a refresh does not duplicate rows.
            subjects.removeAll(subjects);
            for (SubjectItem item : subjectResponse.getSubjects()) {
                // Every fetched subject starts unselected, so a refresh discards earlier picks.
                item.setSelected(false);
                subjects.add(item);
            }
            adapter.notifyDataSetChanged();
            if (subjects.isEmpty()) {
                all_chapter.setVisibility(View.GONE);
                next_btn.setVisibility(View.GONE);
                // The buttons are hidden before the message is shown, so an empty result offers no
                // way to continue.
                showError("No Subjects available");

            } else {
                next_btn.setVisibility(View.VISIBLE);
            }

        } else {
            subjects.removeAll(subjects);
            adapter.notifyDataSetChanged();
            showError(subjectResponse.getMessage());
        }

    }

    private void showError(String message) {
        // The message only appears when the list is empty, so a failed refresh keeps the existing
        // rows visible and shows no error.
        if (subjects.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }




    @OnClick(R.id.next_btn)
    void next_btn() {


        // Counts the checked subjects while the id string is being built.
        int selectedcount=0;
        String subjets = "";
        for (SubjectItem item : adapter.getItems()) {
            try {
                // If reading the flag throws NullPointerException, the item is skipped and counts
                // as unselected.
                if (item.getSelected()) {
                    // Each id is prefixed with a comma, so picking ids 3 and 7 gives ",3,7",
                    // leading comma included.
                    subjets = subjets + "," + item.getSubjectId();
                    selectedcount++;
                }
            } catch (NullPointerException ex) {

            }
        }
        Logger.log("next_btn: " + subjets);
        // An empty string means no subject was selected.
        if (subjets.length() == 0) {
            Toast.makeText(this, "Please select subject", Toast.LENGTH_SHORT).show();
        } else {
            // A required count of 5 acts as a minimum: with 5 required, 6 picks pass and 4 fail.
            // Any other count must be met exactly: with 4 required, both 3 and 5 picks are
            // rejected.
            if(subjectCount==5){
                if(selectedcount<subjectCount){
                    Toast.makeText(this, "Please select atleast "+subjectCount+" subject", Toast.LENGTH_SHORT).show();
                }else{
                    openUnlockActivity(subjets);
                }
            }else{
                if(selectedcount!=subjectCount){
                    Toast.makeText(this, "Please select exactly "+subjectCount+" subject", Toast.LENGTH_SHORT).show();
                }else{
                    openUnlockActivity(subjets);
                }
            }

        }


    }

    /**
     * Forwards the package details this screen received without change, adding only the selected
     * subject ids under "subjects".
     */
    private void openUnlockActivity(String subjets) {
        Intent intent = new Intent(getActivityContext(), UnlockEclassActivity.class);
        intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
        intent.putExtra("class_name", getIntent().getStringExtra("class_name"));
        intent.putExtra("mobile_no", getIntent().getStringExtra("mobile_no"));
        intent.putExtra("rate", getIntent().getStringExtra("rate"));
        intent.putExtra("prate", getIntent().getStringExtra("prate"));
        intent.putExtra("packagename", getIntent().getStringExtra("packagename"));
        intent.putExtra("package_id", getIntent().getStringExtra("package_id"));
        intent.putExtra("student_user_id", getIntent().getStringExtra("student_user_id"));
        intent.putExtra("no_of_days", getIntent().getStringExtra("no_of_days"));
        intent.putExtra("pkg_code", getIntent().getStringExtra("pkg_code"));
        intent.putExtra("iscustom", getIntent().getStringExtra("iscustom"));
        intent.putExtra("nos", getIntent().getStringExtra("nos"));
        intent.putExtra("subjects",subjets);
        intent.putExtra("from",getIntent().getStringExtra("from"));
        intent.putExtra("via",getIntent().getStringExtra("via"));
        startActivity(intent);
    }
}
