/*
 * Shows a child's bills for the academic year stored in shared preferences, with pull-to-refresh
 * and a button to pick another year. setupViews wires a BillAdapter over the fragment's bills list
 * and starts the first load. loadBills requests bills for the stored child id and academic year
 * id, and turns the spinner off when the call ends. Choosing a year in AcademicYearList returns
 * here through onActivityResult, which updates the label and reloads.
 */
package com.soldedor.billing.payment;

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
import com.soldedor.base.BaseFragment;
import com.soldedor.billing.Bill;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import retrofit2.Call;

public class PaymentFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.err_msg)
    ErrorView err_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.year_picker)
    Button year_picker;
    @BindView(R.id.amount)
    TextView amount;


    BillAdapter adapter;
    public final  int REQUEST_CODE=100;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    /**
     * The same list instance is handed to the adapter, so clearing or filling it here changes what
     * the adapter shows.
     */
    ArrayList<Bill> bills = new ArrayList<>();
    @Override
    public void setupViews()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new BillAdapter(requireHostActivity(),bills);
        recyclerView.setAdapter(adapter);
        amount.setText("Paid Amount");

        year_picker.setText("Academic Year "+getStringPref("billingacademicyear"));
        reload.setOnRefreshListener(() -> loadBills(true));
        // post runs after setupViews returns, so childId, which is assigned below, is already set
        // when the first load starts.
        reload.post(()->loadBills(false));
        childId=getStringPref("tempchildid");

    }
    String childId ="";
    public void loadBills(Boolean refresh)
    {
        // A pull-to-refresh keeps the current bills, so on failure the error view appears only if
        // nothing was loaded before. Other loads start from an empty list.
        if(refresh==false)
            bills.clear();
        reload.setRefreshing(true);
        err_msg.setVisibility(View.GONE);
        ApiCallHandler apiCallHandler = new ApiCallHandler();

        Call<JsonObject> call= AppController.fromActivity(requireHostActivity()).getApiService1().getBills(childId,getStringPref("billingacademicyearid"));
        apiCallHandler.setActivity(requireHostActivity()).setJsonCall(call).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                reload.setRefreshing(false);
            }
            @Override
            public void onError(String message, String code, int httpStatus) {
                reload.setRefreshing(false);
                if(bills.isEmpty()) {
                    err_msg.setVisibility(View.VISIBLE);
                    err_msg.setType(code);
                    err_msg.setError(message);
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE reloads. The label and the next request both
        // read the year from shared preferences at this point, so they show whatever the year list
        // stored.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE )
        {
            year_picker.setText("Academic Year "+getStringPref("billingacademicyear"));
            loadBills(false);
        }
    }

    /**
     * This handler is attached to the year_picker button by the view binding class, not by an id
     * given here.
     */
    @OnClick
    public void year_picker()
    {

        startActivityForResult(new Intent(requireHostActivity(), AcademicYearList.class),REQUEST_CODE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }
}
