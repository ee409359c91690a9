/*
 * Screen that fetches a list of month costs from the server and shows them. The adapter is built
 * over costItems, and that same list is cleared and refilled in place after each response,
 * followed by notifyDataSetChanged. A load runs once after initViews and again on each swipe
 * refresh; the JSON result is parsed into CostResponse and either fills the list or clears it and
 * shows the message. The next button opens EnterCodeActivity, passing the title this screen
 * received.
 */
package com.soldedor.eclass.activation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.activation.code.EnterCodeActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class CostListActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Shared with the adapter, so it must never be reassigned after initViews, only mutated.
     */
    ArrayList<CostItem> costItems = null;
    CostAdapter adapter;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.all_chapter)
    Button all_chapter;

    @Override
    public void initViews() {
        setupToolbar("Choose Months", null, true);

        costItems = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new CostAdapter(costItems);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCostList();
            }
        });

        // Posting runs the first load on the UI thread after initViews returns, rather than inside
        // it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadCostList();
            }
        });
    }

    private void loadCostList() {
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).costlist(" ")).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                if (getActivityContext() != null) {
                    // The JSON object is turned back into text so it can be parsed into the typed
                    // CostResponse.
                    handleCostList(data.toString());
                }
            }

            @Override
            public void onError(String msg, String name, int code) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    showError(msg);
                }
            }
        });
    }

    private void handleCostList(String data) {
        CostResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(data, CostResponse.class);
        // The spinner is stopped before the result is checked, so both branches leave it off.
        reload.setRefreshing(false);
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // removeAll with the list itself empties it before the new items are added.
            costItems.removeAll(costItems);
            costItems.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // Clearing first matters: showError only shows text when the list is empty, so the
            // server message appears even if rows were shown before.
            costItems.removeAll(costItems);
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    private void showError(String msg) {
        // A failed refresh that leaves earlier rows in place shows no message; with three old
        // rows, error_msg stays as it was.
        if (costItems.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.next_btn)
    void next_btn()
    {
        Intent intent = new Intent(this, EnterCodeActivity.class);
        intent.putExtra("ids", "");
        // Forwards the title extra this activity was started with; an absent extra is passed on as
        // null.
        intent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(intent);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Fixes ForumResponse's element type to CostItem so Gson can build the items that getResponse
     * returns.
     */
    public class CostResponse extends ForumResponse<CostItem> {
    }
}
