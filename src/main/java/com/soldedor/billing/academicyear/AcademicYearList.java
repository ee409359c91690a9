/*
 * Shows the academic years fetched from the server in a pull-to-refresh list so the user can pick
 * one. initViews wires the list to an AyearAdapter in "ayear" mode over the shared academicYears
 * list and starts the first load. loadAcademicYears fetches and parses the years, then swaps the
 * contents of that list, or shows the error view. A row tap is handled in the adapter, which
 * stores the choice and finishes this screen with RESULT_OK.
 */
package com.soldedor.billing.academicyear;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class AcademicYearList extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.err_msg)
    ErrorView err_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    AyearAdapter adapter;
    /**
     * Handed to the adapter by reference, so clearing and refilling this list in loadAcademicYears
     * is what the screen displays.
     */
    ArrayList<AcademicYearItem> academicYears = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_academic_year_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Academic Year", null, Boolean.valueOf(true));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // Mode "ayear" makes a row tap store the chosen year and close this screen rather than
        // open the month dialog.
        adapter = new AyearAdapter(getActivityContext(), academicYears, "ayear");
        recyclerView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAcademicYears();
            }
        });

        // Posted rather than called directly, so the first load runs after initViews returns and
        // the spinner is set on a laid-out view.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadAcademicYears();
            }
        });
    }

    public void loadAcademicYears() {
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getAyear())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        reload.setRefreshing(false);
                        RetrofitCallbacks.AcademicYearCallback yearsResponse = AppController.fromActivity(getActivityContext())
                                .getGson().fromJson(response, RetrofitCallbacks.AcademicYearCallback.class);

                        // Replaces rather than appends, so a pull to refresh shows the server's
                        // current list without duplicates.
                        academicYears.clear();
                       academicYears.addAll(yearsResponse.getAcademicYears());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        reload.setRefreshing(false);
                        // On failure the earlier rows stay as they were, and the error view shows
                        // the reported type and message.
                        err_msg.setVisibility(View.VISIBLE);
                        err_msg.setType(type);
                        err_msg.setError(message);
                    }
                });
    }
}
