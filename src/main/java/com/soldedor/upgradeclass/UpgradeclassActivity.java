/*
 * Loads a list of children from the server into a two-column grid and lets the user move a child
 * to another class. initViews sets up the grid and adapter and loads the list once on start and
 * again on each pull to refresh. showChildren parses the reply with Gson and refills the list the
 * adapter shares. A tap in ChildAdapter starts ClassListActivity with request code 2. Its result
 * carries the chosen class and child ids, which updateChildClass sends as a profile update before
 * reloading the list and saving the returned profile.
 */
package com.soldedor.upgradeclass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.AppConfig;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import retrofit2.Response;

public class UpgradeclassActivity extends BaseActivity {
    /**
     * The same list object the adapter shows. It is emptied and refilled in place, never replaced,
     * so the adapter keeps seeing the current contents.
     */
    ArrayList<ChildInfo> children = null;
    ChildAdapter adapter;
    /**
     * Set from the picker's result just before updateChildClass runs, which may blank it.
     */
    String classId = "";
    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Static, so it holds the "OPT" extra of the most recently initialised instance. It is null
     * when the intent carried no such extra.
     */
    public static String option;

    @Override
    public int getLayoutId() {
        return R.layout.activity_childlist;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Users", null,true);
        option=getIntent().getStringExtra("OPT");
        children = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));
        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));
        adapter = new ChildAdapter(this, children);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(() -> loadChildren());
        // post defers the first load until the refresh layout has been laid out, so its spinner
        // can show. A pull to refresh calls the same method directly.
        reload.post(() -> loadChildren());
    }

    private void loadChildren() {
        // The spinner turned on here is turned off in showChildren or in onError.
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getchild())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responses) {
                        if (getActivityContext() != null) {
                            // The JsonObject is turned back into a string so that showChildren can
                            // parse it into ChildListResponse with the app's Gson.
                            showChildren(responses.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errorType, int responseCode) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(errorType);
                            showError(errorMsg);
                        }
                    }
                });
    }

    private void showChildren(String response) {

        ChildList.ChildListResponse childResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ChildList.ChildListResponse.class);
        reload.setRefreshing(false);

        // The status is compared lower-cased, so "Success" also counts, and a null status throws.
        // On failure the list is emptied before showError, so the error view is sure to appear.
        if (childResponse.getStatus().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);
            // Removing the list from itself empties it, the same as clear().
            children.removeAll(children);
            children.addAll(childResponse.getChildren());
            adapter.notifyDataSetChanged();
        } else {
            children.removeAll(children);
            adapter.notifyDataSetChanged();
            showError(childResponse.getMessage());
        }

    }

    private void showError(String message) {
        // The error view appears only when no rows are shown. After a failed refresh that leaves
        // earlier rows in place, the message is not shown.
        if (children.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2, the code ChildAdapter uses, is handled, and
        // data must be non-null. RESULT_OK is passed on to this activity's own caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                setResult(Activity.RESULT_OK);
                classId = data.getStringExtra("classid");
                updateChildClass(data.getStringExtra("childid"));
            }
        }
    }

    private void updateChildClass(String studentId) {
        // When AppConfig's app code, trimmed, equals "C", the chosen class id is blanked, so the
        // update sends an empty class id.
        if(AppConfig.getAppCode().trim().equals("C"))
            classId = "";
        // The update carries only the student id, the class id and two stored preferences,
        // tempCountryCode and parentMobile. Every other argument is null.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showProgress("Updating class...", false)
                .setAuthCall(AppController.apiServiceFor(getActivityContext())
                        .updateProfile(studentId, null,
                                null, null, null,
                                null, null, null, classId, getStringPref("tempCountryCode"), getStringPref("parentMobile"), null, null, null, null, null))
                .enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() != null) {
                            // The reload is posted to run on the UI thread after this callback
                            // returns. The profile is saved right away, before the list refreshes.
                            reload.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing first means that if the reload fails, showError
                                    // finds the list empty and shows its message.
                                    children.clear();
                                    loadChildren();
                                }
                            });
                            UserSessionStore.saveUserProfile(getActivityContext(), response.body().getResponse());
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errorType, int responseCode, Response<ApiResponse<UserProfile>> response) {
                        if (getActivityContext() != null) {
                            // On failure the list stays as it was and only a short toast is shown.
                            Toast.makeText(getActivityContext(), "Class could not be updated.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
