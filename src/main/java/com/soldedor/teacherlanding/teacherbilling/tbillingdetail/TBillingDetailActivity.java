/*
 * Shows a class's billing for one month as a grid of student tiles grouped under Paid and Due
 * Pending headers. initViews reads the class, month and the paid and unpaid amount texts from the
 * intent, builds the recycler and starts loadBillDetails. On success, each load copies the
 * response into students and calls buildRows, which rewrites rows, the list BillingDetailAdapter
 * draws from. Swipe-to-refresh repeats the same load, and an error hides the list and shows
 * error_msg.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class TBillingDetailActivity extends BaseActivity {
    @BindView(R.id.rv_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    /**
     * Header labels are built once in initViews; for example, a "paid_amount" extra of "1200"
     * gives "Rs.1200".
     */
    String unpaidAmountText, paidAmountText;
    BillingDetailAdapter adapter;
    String monthId, classId;
    /**
     * students holds the parsed response. rows is its display form and is the list instance given
     * to the adapter, so it is refilled in place.
     */
    List<StudentBill> students = new ArrayList<>();
    List<BillingRow> rows = new ArrayList<>();

    public TBillingDetailActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tbllingdetail;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("classname"), null, true);
        classId = getIntent().getStringExtra("classid");
        monthId = getIntent().getStringExtra("month_id");
        paidAmountText = "Rs." + getIntent().getStringExtra("paid_amount");
        unpaidAmountText = "Rs." + getIntent().getStringExtra("unpaid_amount");

        // The adapter is created before the first load so that buildRows has an adapter to notify.
        setUpRecyclerView();
        loadBillDetails();
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                loadBillDetails();
            }
        });
    }

    private void loadBillDetails() {
        error_msg.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The academic year id comes from the "billingacademicyearid" preference, while class and
        // month come from the intent.
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1().getBillDetail(getStringPref("billingacademicyearid"), classId, monthId))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null) {
                            swiper.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            RetrofitCallbacks.TeacherBillingDetailCallback billings = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, RetrofitCallbacks.TeacherBillingDetailCallback.class);
                            // Clearing before addAll means a refresh does not append to the
                            // previous load's students.
                            students.clear();
                            students.addAll(billings.getData());
                            buildRows();
                        }
                    }

                    @Override
                    public void onError(String msg, String excp, int code, JsonObject json) {
                        swiper.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        error_msg.setError(msg);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void setUpRecyclerView() {
        // The grid has three columns. Bill tiles (view type 0) take one column each, while headers
        // (1) and any other type take all three, so students sit three to a row under a full-width
        // header.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivityContext(), 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // adapter is read only when layout asks for spans, which happens after it is
                // assigned below.
                switch (adapter.getItemViewType(i)) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                    default:
                        return 3;


                }
            }
        });

        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BillingDetailAdapter(rows, getActivityContext());
        recyclerView.setAdapter(adapter);


    }

    // Groups the students by payment status, with a header row before each group.
    public void buildRows() {


        // rows is rebuilt from scratch on each call, so the headers follow the current order of
        // students.
        rows.clear();

        // A header goes before the first student and again wherever paid differs from the previous
        // student, so grouping relies on the response order. For example, paid values Y, Y, N give
        // Paid, Y, Y, Due Pending, N, while Y, N, Y gives three headers.
        for (int i = 0; i < students.size(); i++) {
            if (i == 0) {
                // Only an exact "Y" counts as paid; any other value starts a Due Pending group
                // with the unpaid text.
                if (students.get(i).getPaid().equals("Y")) {
                    // Header rows use the literal "1" and student rows use "2", the codes
                    // BillingDetailAdapter.getItemViewType switches on.
                    rows.add(new BillingRow("", "Paid", "1", "", paidAmountText));
                } else {
                    rows.add(new BillingRow("", "Due Pending", "1", "", unpaidAmountText));
                }
                rows.add(new BillingRow(students.get(i).getStudentName(), students.get(i).getPaid(), "2", students.get(i).getImageUrl(), students.get(i).getBillAmount()));

            } else {
                try {
                    if (students.get(i).getPaid().equals(students.get(i - 1).getPaid())) {
                        rows.add(new BillingRow(students.get(i).getStudentName(), students.get(i).getPaid(), "2", students.get(i).getImageUrl(), students.get(i).getBillAmount()));
                    } else {
                        if (students.get(i).getPaid().equals("Y")) {
                            rows.add(new BillingRow("", "Paid", "1", "", paidAmountText));
                        } else {
                            rows.add(new BillingRow("", "Due Pending", "1", "", unpaidAmountText));
                        }
                        rows.add(new BillingRow(students.get(i).getStudentName(), students.get(i).getPaid(), "2", students.get(i).getImageUrl(), students.get(i).getBillAmount()));
                    }
                } catch (Exception e) {
                    // If the comparison throws, for example on a null paid value for this student,
                    // the student is still added but gets no new header.
                    rows.add(new BillingRow(students.get(i).getStudentName(), students.get(i).getPaid(), "2", students.get(i).getImageUrl(), students.get(i).getBillAmount()));
                }
            }
        }

        // A single full notify follows the rebuild, since rows can change in size and order.
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the search menu; returning true lets the menu show.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }
}
