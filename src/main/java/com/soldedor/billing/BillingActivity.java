/*
 * Billing screen that lists bills for a selected child and academic year, with pull-to-refresh and
 * an error view. The child id and academic year come from prefs, and picking a child or a year in
 * another screen reloads the list through onActivityResult. Each load hides the error and balance
 * views, shows the spinner, and sends the bills request; success shows the balance view and an
 * error is shown only when no bills are held.
 */
package com.soldedor.billing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class BillingActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.year_picker)
    Button year_picker;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.err_msg)
    ErrorView err_msg;

    @BindView(R.id.due_balance)
    RelativeLayout due_balance;

    BillAdapter billAdapter;

    /**
     * These constants are switch labels in onActivityResult, so each picker's result reaches its
     * own case.
     */
    public final int childRequestCode = 5;
    public final int academicYearRequestCode = 100;

    ArrayList<Bill> bills = new ArrayList<>();

    String childId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_billing;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Billing", null, true);

        // Parents see the chosen child's name as the menu title; other users get no title here.
        if (getBooleanPref("isparent"))
            setMenuTitle(getStringPref("childname"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // The adapter shares the bills list, so clearing bills in loadBills also empties what it
        // shows.
        billAdapter = new BillAdapter(getActivityContext(), bills);
        recyclerView.setAdapter(billAdapter);

        year_picker.setText("Academic Year " + getStringPref("billingacademicyear"));


        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBills(true);
            }
        });

        // Posting delays the first load until the refresh layout is attached; by the time it runs,
        // childId has been set below, since the runnable executes on a later main-thread pass.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadBills(false);
            }
        });

        // Read after post() but still before the posted load runs, so the first request uses this
        // id.
        childId = getStringPref("tempchildid");
    }

    @Override
    public void onMenuClick() {
        if (getBooleanPref("isparent")) {
            // Only parents can pick another child; the result comes back under childRequestCode.
            startActivityForResult(new Intent(this, ChildList.class).putExtra("OPT", "back"), childRequestCode);
        }
    }

    public void loadBills(Boolean isFromSwiper) {
        // A swipe keeps current bills so they stay visible while refreshing; other loads start
        // from an empty list.
        if (!isFromSwiper)
            bills.clear();
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
        due_balance.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getBills(childId, getStringPref("billingacademicyearid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        reload.setRefreshing(false);
                        // Success ends the spinner and shows the balance section; the response
                        // object is not read here.
                        due_balance.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String message, String title, int responseCode) {
                        reload.setRefreshing(false);
                        // With bills still held, as after a failed swipe refresh, the list stays
                        // and no error view is shown.
                        if (bills.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            due_balance.setVisibility(View.GONE);
                            err_msg.setType(title);
                            err_msg.setError(message);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the child, year and list stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case childRequestCode:
                    setMenuTitle(data.getStringExtra("child"));
                    // Re-reads the child id from prefs rather than from the intent before
                    // reloading.
                    childId = getStringPref("tempchildid");
                    loadBills(false);
                    break;

                case academicYearRequestCode:
                    year_picker.setText("Academic Year " + getStringPref("billingacademicyear"));
                    loadBills(false);
                    break;
            }
        }
    }

    /**
     * Bound to the year_picker view by the generated binding; the result returns under
     * academicYearRequestCode.
     */
    @OnClick
    public void year_picker() {
        startActivityForResult(new Intent(getActivityContext(), AcademicYearList.class), academicYearRequestCode);
    }
}
