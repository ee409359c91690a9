/*
 * Screen that shows, in a two-column grid, the user records tied to the mobile number passed in
 * the "mobile" extra. initViews builds the adapter over the children list and calls loadChildren
 * once after the view is attached and again on each pull-to-refresh. handleChildrenResponse parses
 * the reply and replaces the list contents in place, so the adapter keeps the same list reference.
 * Tapping the add control opens AddChildActivity, and a successful result is parsed from JSON and
 * appended to that same list.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.addchild.AddChildActivity;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class ChildListActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    ChildListAdapter adapter;
    /**
     * Static, so the "OPT" value read by the latest instance stays readable from other classes
     * after this screen closes.
     */
    public static String selectedOption;
    ArrayList<ChildInfo> children = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Select User", null, true);

        selectedOption = getIntent().getStringExtra("OPT");
        children = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));
        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));

        // The adapter is given this list object itself, so later changes to children appear after
        // notifyDataSetChanged.
        adapter = new ChildListAdapter(this, this.children);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChildren();
            }
        });
        // post runs the first load on the UI thread after the layout is attached, rather than
        // during initViews.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadChildren();
            }
        });

    }

    private void loadChildren() {

        // The spinner is switched off either in handleChildrenResponse or in onError, depending on
        // how the call ends.
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getchild(getIntent().getStringExtra("mobile")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            handleChildrenResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int statusCode) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(errorType);
                            showError(message);
                        }
                    }
                });
    }

    @OnClick
    public void adduser() {
        // The request code 1 is not checked in onActivityResult, which acts on any OK result.
        startActivityForResult(new Intent(getActivityContext(), AddChildActivity.class).putExtra("mobileno", getIntent().getStringExtra("mobile")), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Expects the added record as a JSON string in the "child" extra.
            ChildInfo childInfo = AppController.fromActivity(getActivityContext()).getGson().fromJson(data.getStringExtra("child"), ChildInfo.class);
            children.add(childInfo);
            adapter.notifyDataSetChanged();
        }
    }

    private void handleChildrenResponse(String response) {

        ChildList.ChildListResponse childrenResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ChildList.ChildListResponse.class);
        reload.setRefreshing(false);

        // The status is compared case-insensitively, so "Success" and "SUCCESS" both count as
        // success.
        if (childrenResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Calling removeAll with the list itself empties it but keeps the same object the
            // adapter holds.
            this.children.removeAll(this.children);
            this.children.addAll(childrenResponse.getChildren());
            adapter.notifyDataSetChanged();
        } else {
            this.children.removeAll(this.children);
            adapter.notifyDataSetChanged();
            showError(childrenResponse.getMessage());
        }
    }

    private void showError(String error) {
        // The error view is shown only when the list is empty, so a failed refresh keeps the
        // earlier rows on screen and shows no message.
        if (this.children.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
