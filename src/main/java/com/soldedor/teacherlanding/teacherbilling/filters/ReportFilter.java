/*
 * Shows a "Select Academic Year" list for report filtering, reusing AcademicYearList but
 * overriding how the years are fetched. initViews sets up the recycler, AyearAdapter and
 * swipe-to-refresh, and starts loading. Each load shows the spinner and requests the "ayear"
 * report filter. On success it refills academicYears2 and redraws the adapter; on error it stops
 * the spinner and shows err_msg.
 */
package com.soldedor.teacherlanding.teacherbilling.filters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.billing.academicyear.AcademicYearItem;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.billing.academicyear.AyearAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class ReportFilter extends AcademicYearList {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.err_msg)
    ErrorView err_msg;


    @BindView(R.id.reload)
    SwipeRefreshLayout reload;


    AyearAdapter ayearAdapter;
    /**
     * This is the list instance passed to AyearAdapter. Each load refills this same instance
     * instead of replacing it.
     */
    ArrayList<AcademicYearItem> academicYears2 = new ArrayList<>();

    public ReportFilter() {
    }


    @Override
    public void initViews() {
        setupToolbar("Select Academic Year", null, true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        loadAcademicYears();
        ayearAdapter = new AyearAdapter(getActivityContext(), academicYears2, "report_filter");
        recyclerView.setAdapter(ayearAdapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAcademicYears();
            }
        });

        // Posting queues one more load, which runs after the current initialization returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadAcademicYears();
            }
        });
    }


    @Override
    public void loadAcademicYears() {
        reload.setRefreshing(true);
        // Any earlier error is hidden while a new request is in flight.
        err_msg.setVisibility(View.GONE);

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getReportFilter("ayear"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        reload.setRefreshing(false);
                        // The response is parsed with the app's shared Gson into
                        // AcademicYearCallback, and its getData supplies the year items.
                        RetrofitCallbacks.AcademicYearCallback academicYearResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, RetrofitCallbacks.AcademicYearCallback.class);

                        academicYears2.clear();
                        academicYears2.addAll(academicYearResponse.getData());
                        ayearAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg, String excp, int code) {
                        reload.setRefreshing(false);
                        err_msg.setVisibility(View.VISIBLE);
                        // The exception text sets the error view's type, and msg is the message
                        // shown.
                        err_msg.setType(excp);
                        err_msg.setError(msg);
                    }
                });
    }


}
