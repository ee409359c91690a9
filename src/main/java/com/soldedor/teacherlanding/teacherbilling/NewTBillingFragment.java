/*
 * One slider page that lists per-class billing summaries for a single month in a two-column grid.
 * setupViews reads the "id" argument, builds the grid and adapter over billItems, starts a fetch,
 * and wires pull-to-refresh to fetch again. loadBills hides the list and the error view, shows a
 * spinner, and requests the "bills" report filtered by the saved billing academic year and itemId.
 * On success the response replaces the contents of billItems in place and the adapter is notified.
 * On error the error view shows the server's summary and type.
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class NewTBillingFragment extends BaseFragment {
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.rv_recycler)
    RecyclerView rv_recycler;

    /**
     * Taken from the "id" argument. It filters the bills report and is passed to the adapter,
     * which sends it on to the detail screen as "month_id".
     */
    public String itemId;
    String userId, schoolId;
    TBillingAdapter billingAdapter;

    /**
     * The adapter is given this exact list, so it must only be changed in place (clear/addAll).
     * Assigning a new list would leave the adapter showing the old one.
     */
    List<BillingItem> billItems = new ArrayList<>();

    @Override public int getLayoutId() {
        return R.layout.fragment_new_tbilling;
    }

    @Override public Activity requireHostActivity() {
        return getActivity();
    }

    @Override public void setupViews() {
        // getArguments() must be non-null here. A missing "id" key leaves itemId null.
        itemId = getArguments().getString("id");
        // The adapter must exist before loadBills, because the success callback notifies
        // billingAdapter.
        setupRecycler();
        loadBills();

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Marking the swipe as refreshing first makes loadBills skip the centered progress
                // bar, so only one spinner shows.
                swiper.setRefreshing(true);
                loadBills();
            }
        });
    }

    private void loadBills() {
        // the pull-to-refresh spinner already shows progress while refreshing
        if (!swiper.isRefreshing()) {
            progress.setVisibility(View.VISIBLE);
        }
        // The list and the error view stay hidden until the request finishes, and each callback
        // then reveals one of them.
        rv_recycler.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(
                        AppController.fromActivity(getActivity())
                                .getApiService1()
                                .getReports("bills",
                                        "",
                                        null,
                                        null,
                                        getStringPref("billingacademicyearid"),
                                        itemId,
                                        "", "", ""))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override public void onSuccess(JsonObject str) {
                        // The response can arrive after the fragment has left its activity.
                        // getActivity() then returns null and no views are touched.
                        if (requireHostActivity() != null) {
                            swiper.setRefreshing(false);
                            progress.setVisibility(View.GONE);
                            rv_recycler.setVisibility(View.VISIBLE);

                            RetrofitCallbacks.TeacherBillingCallback teacherBillingCallback =
                                    AppController.fromActivity(requireHostActivity())
                                            .getGson()
                                            .fromJson(str, RetrofitCallbacks.TeacherBillingCallback.class);


                            // Clearing before adding keeps a refresh from appending duplicate rows
                            // to the previous result.
                            billItems.clear();
                            billItems.addAll(teacherBillingCallback.getData());
                            billingAdapter.notifyDataSetChanged();



                        }
                    }

                    @Override
                    public void onError(String summary, String error, int code, JsonObject str) {
                        // Both spinners are stopped, and the list stays hidden from the start of
                        // loadBills, so only the error view is shown.
                        swiper.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setError(summary);
                        error_view.setType(error);
                    }
                });
    }

    private void setupRecycler() {
        userId = DatePickerHelper.getCurrentYear();
        schoolId = DatePickerHelper.getCurrentMonth();
        GridLayoutManager layoutManager = new GridLayoutManager(requireHostActivity(), 2);
        rv_recycler.setLayoutManager(layoutManager);
        billingAdapter = new TBillingAdapter(billItems, requireHostActivity(),itemId);
        rv_recycler.setAdapter(billingAdapter);

    }
}
