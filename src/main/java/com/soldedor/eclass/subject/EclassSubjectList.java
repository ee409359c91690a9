package com.soldedor.eclass.subject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.TrackingHelper;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the subjects for the current class. A cached response is shown first, then the list is
 * refreshed from the API.
 */
public class EclassSubjectList extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.footer)
    LinearLayout footer;


    @BindView(R.id.purchase)
    Button purchase;
    //SwipeRefreshLayout which holds mlistView
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    SubjectAdapter subjectAdapter;

    Call<JsonObject> subjectCall;
    /**
     * ArrayList which stores all the subjects which come from the server response
     */
    ArrayList<SubjectItem> subjects = null;
    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eclass_subject_list;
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
        setupToolbar("Subjects", null, true);

        // For parent accounts the menu shows the child's name; tapping it opens ChildList.
        if (getBooleanPref("isparent")) {
            setMenuTitle(getStringPref("childname"));
        }

        // The adapter is built over this list, so it must be cleared and refilled in place, never
        // reassigned.
        subjects = new ArrayList<>();


        //Setting up mlistView with the subject adapter
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        subjectAdapter = new SubjectAdapter(this, subjects);
        mlistView.setAdapter(subjectAdapter);

        // Footers depend only on the stored class id and the app mode, so they are set once here.
        updateFooterVisibility();

        //setting swiperefreshlayout listener
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadSubjects();

            }
        });

        //load  cache data
        String cacheKey = getStringPref(buildCacheKey());
        // The cached response is rendered before any network call, so the list can appear without
        // a connection. A cache that fails to parse is ignored, and the network load below still
        // runs.
        if (!cacheKey.equals("")) {
            try {
                handleSubjectResponse(cacheKey);
            } catch (Exception e) {

            }
        }

        // The network load runs after the cached render and once the refresh layout is attached.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSubjects();
            }
        });
    }

    /**
     * Both footers are hidden first. Class "56" shows ifcfooter only in offline mode, class "47"
     * shows footer only in lite mode, and any other class keeps both hidden.
     */
    private void updateFooterVisibility() {
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if (getStringPref("tempclassId").trim().equals("56")) {
            if (AppConfig.isOfflineMode()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        } else if (getStringPref("tempclassId").trim().equals("47")) {
            if (AppConfig.isLiteMode()) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onMenuClick() {
        // Request code 5 is what onActivityResult matches to react to a child change.
        startActivityForResult(new Intent(this, ChildList.class).putExtra("OPT", "back"), 5);
    }

    @OnClick
    public void purchase() {
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getPaymentPartnersClass());
        // The event is tracked before navigating.
        TrackingHelper.trackEvent(getActivityContext(), "eclasssubject", "purchasenow");
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //if returned data is from Child List and its result is Ok
        if (resultCode == RESULT_OK && requestCode == 5) {

            //Get child name Returned from Child List
            String childName = data.getStringExtra("child");

            //Update MenuTitle with child Name
            setMenuTitle(childName);

            //remove existing data
            subjects.clear();
            // Clearing and notifying first removes the previous child's subjects before the
            // reload.
            subjectAdapter.notifyDataSetChanged();

            //reload subjects from the API
            reload.post(new Runnable() {
                @Override
                public void run() {
                    loadSubjects();
                }
            });
        }
    }


    /**
     * Returns the cache key built from the selection, the user id and the class id
     *
     * @return the cache key for the subject list
     */
    private String buildCacheKey() {
        // Combines tempSel, userId and tempclassId, e.g. "A", "7" and "47" give
        // "Aeclasssubject_list-studentid-7-classid47". Changing this format leaves earlier cache
        // entries unread.
        return getStringPref("tempSel") + "eclasssubject_list-studentid-" + getStringPref("userId") + "-classid" + getStringPref("tempclassId");
    }


    /**
     * Loads the subject list from the API when a connection is available
     */

    private void loadSubjects() {
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            reload.setRefreshing(true);
            // Request the subject list
            subjectCall = AppController.fromActivity(getActivityContext())
                    .getApiService()
                    .eclassSubject(getStringPref("tempSel"), getStringPref("tempSel"), getStringPref("tempclassId"));

            subjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Only 200 is parsed. A 500 shows try-again, and any other code shows a server
                    // error.
                    if (response.code() == 200) {
                        handleSubjectResponse(response.body().toString());

                    } else if (response.code() == 500) {

                        reload.setRefreshing(false);
                        showErrorMessage(getString(R.string.try_again));
                    } else {
                        reload.setRefreshing(false);
                        showErrorMessage(getString(R.string.server_error));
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

        //Save response to cache
        setStringPref(buildCacheKey(), response);

        //Convert response from string to Object
        SubjectListResponse listResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, SubjectListResponse.class);
        // The raw response has already been cached even when it reports failure, so the next
        // launch first renders that same outcome.
        reload.setRefreshing(false);

        //checking for response type
        if (listResponse.getType2().toLowerCase().equals("success")) {

            //If there is no Error ,Hide error message TextView
            error_msg.setVisibility(View.GONE);

            //Removing list for adding new responses
            subjects.removeAll(subjects);

            //looping through all subjects
            for (SubjectItem subject : listResponse.getResponse()) {

                //Skip subjects hidden for the current selection
                if (!Arrays.asList(subject.getHiddenIn()).contains(getStringPref("tempSel"))) {
                    //save subject to list
                    subjects.add(subject);
                }
            }
            //notifying the subject list is updated now
            subjectAdapter.notifyDataSetChanged();
            // Stored from every successful response, including an empty one.
            setStringPref("activeflag", listResponse.getActiveFlag());
            //check is all psubs only
            if (listResponse.getAllPsubs().toLowerCase().equals("n")) {
                // Shown only when allPsubs is "n" in any case. Nothing here hides it again after a
                // later response.
                purchase.setText(listResponse.getPsubsMessage());
                purchase.setVisibility(View.VISIBLE);
            }

            //Check if the subject list is empty
            if (subjects.isEmpty()) {
                showErrorMessage(listResponse.getMessage());
            }


            //check if response type is failure
        } else {
            //clearing all existing subjects from the list
            subjects.removeAll(subjects);
            // The adapter is notified after clearing so old rows don't stay under the error text.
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

}
