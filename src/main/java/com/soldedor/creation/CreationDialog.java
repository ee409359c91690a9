/*
 * Shows a list of the user's children in a RecyclerView through CreationOptAdapter, and the list
 * is filled in place. When a network is available, the list comes from the child API. The raw
 * reply is saved under a per-user preference key before it is parsed. Offline, stored profiles are
 * read on a background thread and the adapter is refreshed on the UI thread. The screen closes
 * with a toast if nothing is stored. The spinner is hidden only once the list holds at least one
 * child.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.ProfileStorage;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class CreationDialog extends BaseActivity {
    @BindView(R.id.child_list)
    RecyclerView child_list;
    @BindView(R.id.cancel)
    ImageView cancel;
    CreationOptAdapter adapter;
    /**
     * The adapter holds this same list, so it is filled with clear and addAll rather than
     * replaced.
     */
    ArrayList<ChildInfo> children = new ArrayList<>();

    @Override
    public void initViews() {
        setupToolbar(" ", null, true);
        child_list.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new CreationOptAdapter(getActivityContext(), children);
        child_list.setAdapter(adapter);
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            loadChildren();
        } else {
            // offline: fall back to profiles stored for offline use
            new Thread() {
                @Override
                public void run() {
                    // The stored profiles are read on the worker thread. The adapter is notified
                    // afterwards on the UI thread.
                    children.addAll(ProfileStorage.loadProfiles(getApplication()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            if (!children.isEmpty()) {
                                loading_spinner.setVisibility(View.GONE);
                            } else {
                                // With nothing stored offline, the screen closes and a toast
                                // explains why.
                                onBackPressed();
                                Toast.makeText(getApplicationContext(), "Data not found. Please download profile for offline use.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }.start();

        }
    }

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    private void loadChildren() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getchild())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject body) {
                        if (getActivityContext() != null) {
                            handleChildrenResponse(body.toString());
                        }
                    }

                    // Errors are ignored here, so the spinner stays visible and the list stays
                    // empty.
                    @Override
                    public void onError(String body, String type, int code) {
                    }
                });
    }

    @OnClick
    void cancel() {
        finish();
    }

    private void handleChildrenResponse(String body) {
        // The reply is cached before parsing, whatever its type.
        setStringPref(childListKey(), body);
        ChildList.ChildListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(body, ChildList.ChildListResponse.class);
        // The type check is case-insensitive. On failure the list is emptied, the server message
        // is shown, and the spinner stays.
        if (response.getType().toLowerCase().equals("success")) {
            children.clear();
            children.addAll(response.getChildren());
            adapter.notifyDataSetChanged();
            if (!children.isEmpty()) {
                loading_spinner.setVisibility(View.GONE);
            }
        } else {
            children.clear();
            adapter.notifyDataSetChanged();
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The key holds one value per user, so a userId preference of "42" gives "childlist-42".
     */
    public String childListKey() {
        return "childlist-" + getStringPref("userId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.creation_dialog;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
