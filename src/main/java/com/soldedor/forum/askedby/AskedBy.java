/*
 * Shows the list of students who asked a forum question. The question id comes from the "id"
 * intent extra, and either a swipe-to-refresh or the first layout pass triggers loadAskedBy.
 * handleResponse parses the JSON reply into AskedByResponse and refills the shared items list that
 * AskedByAdapter renders. Errors appear in error_msg only while that list is empty.
 */
package com.soldedor.forum.askedby;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class AskedBy extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    AskedByAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is changed only in place (cleared and
     * refilled) and then announced with notifyDataSetChanged. Replacing the reference would leave
     * the adapter showing the old list.
     */
    ArrayList<AskedByItem> items = null;

    @Override
    public void initViews() {
        setupToolbar("Asked by", null, true);

        items = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new AskedByAdapter(items);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAskedBy();
            }
        });

        // Posting delays the first load until the refresh layout is attached and measured, so the
        // spinner started by setRefreshing(true) is visible.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadAskedBy();
            }
        });

    }

    private void loadAskedBy() {
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).askedby(getIntent().getStringExtra("id")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null)
                            handleResponse(response.toString());
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            showError(message);
                        }
                    }
                });

    }

    private void handleResponse(String response) {
        AskedByResponse result = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, AskedByResponse.class);
        reload.setRefreshing(false);
        // type2 is compared case-insensitively, so "Success" and "SUCCESS" also count. Any other
        // value empties the list and shows the server message.
        if (result.getType2().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);
            items.removeAll(items);
            items.addAll(result.getResponse());
            adapter.notifyDataSetChanged();

        } else {
            items.removeAll(items);
            adapter.notifyDataSetChanged();
            showError(result.getMessage());
        }

    }

    /**
     * A network error during a refresh keeps the rows already listed and shows nothing. A failed
     * server reply clears the list first, so its message always shows.
     */
    private void showError(String message) {
        if (items.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    public class AskedByResponse extends ForumResponse<AskedByItem> {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
