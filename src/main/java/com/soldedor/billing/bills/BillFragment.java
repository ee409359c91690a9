/*
 * Shows a child's bills for the academic year stored in preferences, with a button that opens the
 * year picker. setupViews builds the list and schedules the first load. loadBills requests bills
 * for the stored child and year id and toggles the spinner, error view and due-balance panel.
 * Picking a year returns through onActivityResult with the request code; the button is then
 * retitled from the preference and the bills reload.
 */
package com.soldedor.billing.bills;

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
import com.soldedor.base.BaseFragment;
import com.soldedor.billing.Bill;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class BillFragment extends BaseFragment {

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

    BillAdapter adapter;

    public final int pageSize = 5;
    /**
     * Matched in onActivityResult, so only the year picker's result triggers a reload.
     */
    public final int yearPickerRequestCode = 100;

    ArrayList<Bill> bills = new ArrayList<>();
    /**
     * Starts empty and is filled from the "tempchildid" preference at the end of setupViews.
     */
    String childId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new BillAdapter(requireHostActivity(), bills);
        recyclerView.setAdapter(adapter);
        year_picker.setText("Academic Year " + getStringPref("billingacademicyear"));
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh passes true, so the current rows are kept while the request
                // runs.
                loadBills(true);
            }
        });

        // View.post never runs inline, so childId is read below before this first load builds its
        // request.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadBills(false);
            }
        });
        childId = getStringPref("tempchildid");
    }

    /**
     * With append false the list is emptied first; with true it keeps its rows, so onError shows
     * the error view only when nothing is listed.
     */
    public void loadBills(final Boolean append) {
        if (!append)
            bills.clear();

        reload.setRefreshing(true);

        err_msg.setVisibility(View.GONE);

        // Stays hidden until a successful response makes it visible again.
        due_balance.setVisibility(View.GONE);

        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(requireHostActivity())
                        .getApiService1().getBills(childId, getStringPref("billingacademicyearid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        due_balance.setVisibility(View.VISIBLE);
                        reload.setRefreshing(false);
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        reload.setRefreshing(false);

                        // Rows already shown are left in place on failure, with no error view over
                        // them.
                        if (bills.isEmpty()) {
                            err_msg.setVisibility(View.VISIBLE);
                            err_msg.setType(type);
                            err_msg.setError(message);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == yearPickerRequestCode) {
            // Reads the label the picker just saved, then reloads from scratch for the new year
            // id.
            year_picker.setText("Academic Year " + getStringPref("billingacademicyear"));
            loadBills(false);
        }
    }

    @OnClick(R.id.year_picker)
    public void year_picker() {
        startActivityForResult(new Intent(requireHostActivity(), AcademicYearList.class), yearPickerRequestCode);
    }
}
