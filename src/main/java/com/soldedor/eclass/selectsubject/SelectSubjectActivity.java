package com.soldedor.eclass.selectsubject;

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
import com.soldedor.eclass.activation.CostListActivity;
import com.soldedor.eclass.subject.SubjectItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen where the user ticks subjects before going on to CostListActivity. Chosen subject ids are
 * passed on as one comma-prefixed string.
 */
public class SelectSubjectActivity extends BaseActivity {

    @BindView(R.id.all_chapter)
    Button all_chapter;

    @BindView(R.id.next_btn)
    Button next_btn;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    //SwipeRefreshLayout which holds mlistView
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    SelectSubjectAdapter subjectAdapter;


    /**
     * Replaced on every load, so it always refers to the most recent request.
     */
    Call<JsonObject> subjectCall;

    /**
     * ArrayList which stores all the subjects which come from the server response
     */
    ArrayList<SubjectItem> subjects = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_subject;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void initViews() {
        setupToolbar("Choose Subjects", null, true);
        // The adapter is built over this same list object. Clearing and refilling it in place
        // keeps the adapter in step; assigning a new list would leave the adapter on the old one.
        subjects = new ArrayList<>();
        // Stays hidden until a successful response brings at least one subject.
        all_chapter.setVisibility(View.GONE);


        //Setting up mlistView with the subject adapter
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        subjectAdapter = new SelectSubjectAdapter(subjects);
        mlistView.setAdapter(subjectAdapter);

        //setting swiperefreshlayout listener
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadSubjects();

            }
        });


        // Posting defers the first load until the refresh layout is attached, so the spinner
        // started in loadSubjects can show.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });


    }

    /**
     * Loads the subject list from the API when a connection is available
     */

    private void loadSubjects() {
        // With no connection a swipe may already have started the spinner, so it is stopped here.
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            reload.setRefreshing(true);
            // The second argument is fixed to "ALL", unlike EclassSubjectList, which passes
            // tempSel there.
            subjectCall = AppController.fromActivity(getActivityContext())
                    .getApiService()
                    .eclassSubject(getStringPref("tempSel"), "ALL", getStringPref("childclassid"));

            subjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A missing body is handled like a failure. showErrorMessage only shows
                    // anything when the list is already empty.
                    if (response.body() != null) {
                        handleSubjectResponse(response.body().toString());
                    } else {
                        reload.setRefreshing(false);
                        showErrorMessage(getString(R.string.try_again));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    reload.setRefreshing(false);
                    showErrorMessage(getString(R.string.try_again));
                }
            });

        } else {
            reload.setRefreshing(false);
            showErrorMessage(getString(R.string.no_connection));
        }
    }


    /**
     * Parses the server response and updates the subject list
     *
     * @param response is server response in json string
     */
    private void handleSubjectResponse(String response) {

        SubjectListResponse listResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, SubjectListResponse.class);
        // The spinner is stopped before branching, so both the success and the failure path leave
        // it off.
        reload.setRefreshing(false);

        //checking for response type
        if (listResponse.getType2().toLowerCase().equals("success")) {

            //If there is no Error ,Hide error message TextView
            error_msg.setVisibility(View.GONE);

            //Removing list for adding new responses
            subjects.removeAll(subjects);

            //looping through all subjects
            for (SubjectItem subject : listResponse.getResponse()) {
                // Every subject starts unticked after each load, so a refresh discards earlier
                // choices.
                subject.setSelected(false);
                subjects.add(subject);
            }

            //notifying the subject list is updated now
            subjectAdapter.notifyDataSetChanged();

            // The select-all button follows the list: shown only when there is at least one
            // subject.
            if (subjects.isEmpty()){
                all_chapter.setVisibility(View.GONE);
            }else {
                all_chapter.setVisibility(View.VISIBLE);
            }

            //Check if the subject list is empty
            if (subjects.isEmpty()) {
                // A successful but empty response still shows the server's message.
                showErrorMessage(listResponse.getMessage());
            }


            //check if response type is failure
        } else {
            //clearing all existing subjects from the list
            subjects.removeAll(subjects);
            // The adapter is notified after clearing so old rows don't stay on screen under the
            // error text.
            subjectAdapter.notifyDataSetChanged();
            //Updating TextView with Message from response
            showErrorMessage(listResponse.getMessage());
        }

    }


    /**
     * Shows the error message TextView when the subject list is empty
     *
     * @param msg message which should have to be display in error TextView
     */
    private void showErrorMessage(String msg) {
        //If no subjects found in the list
        if (subjects.isEmpty()) {
            //Updating error TextView with the message
            error_msg.setText(msg);
            //Show Error TextView
            error_msg.setVisibility(View.VISIBLE);
        }
    }


/**
 * Gson target type for the subject list; its fields come from ForumResponse.
 */
public class SubjectListResponse extends ForumResponse<SubjectItem> {

}

    /**
     * No id is given here; the view binding attaches this to next_btn.
     */
    @OnClick
    void next_btn(){
        List<SubjectItem> mydata = subjectAdapter.getItems();
        // Builds ",12,15" style text: one leading comma per ticked subject. An empty string
        // therefore means nothing was ticked.
        String ids = "";
        for (SubjectItem chaplistresponse : mydata) {
            try {
                // An item whose selected flag was never set is skipped rather than stopping the
                // loop.
                if (chaplistresponse.getSelected()) {
                    ids += "," + chaplistresponse.getSubjectId();
                }
            }catch (NullPointerException e) {

            }
        }

        if (ids.length() == 0){
            Toast.makeText(this, "Please select subject", Toast.LENGTH_SHORT).show();
        }else {
            // The title is passed through unchanged from the intent that opened this screen.
            startActivity(new Intent(this, CostListActivity.class).putExtra("ids", ids).putExtra("title", getIntent().getStringExtra("title")));
        }
    }

    @OnClick
    void all_chapter(){
        List<SubjectItem> mydata = subjectAdapter.getItems();
        String ids = "";
        // Takes every subject regardless of tick state, in the same comma-prefixed format.
        for (SubjectItem chaplistresponse : mydata) {
            ids += "," + chaplistresponse.getSubjectId();
        }
        startActivity(new Intent(this, CostListActivity.class).putExtra("ids", ids).putExtra("title", getIntent().getStringExtra("title")));
    }

}
