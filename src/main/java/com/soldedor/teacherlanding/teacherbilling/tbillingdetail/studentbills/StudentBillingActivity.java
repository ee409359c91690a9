/*
 * Shows a student's bill ledger. initViews attaches the list to the shared bills list and hides
 * the table and balance panel. It then posts two tasks to the refresh layout's queue: the first
 * turns on the refresh indicator and the second runs loadBills. loadBills shows the hidden views
 * again, turns the indicator off, parses the embedded response and appends its entries to bills.
 * It then displays the first entry's balance. The adapter reads that same bills list, so the
 * parsed entries are what the rows show.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class StudentBillingActivity extends BaseActivity {
    Boolean isLoading = false;
    @BindView(R.id.account_list)
    RecyclerView mAccountView;
    StudentBillAdapter adapter;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Shared with the adapter by reference; loadBills appends to this list rather than replacing
     * it, so the adapter keeps reading the same object.
     */
    List<StudentBill> bills = new ArrayList<>();
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.remain_balance)
    RelativeLayout remain_balance;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.table_view)
    LinearLayout table_view;
    /**
     * Keeps the newest entry's balance string without the "Rs. " prefix that is added for display.
     */
    String lastBalance = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_billing;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Student Bills", null, true);

        // The layout manager and adapter are attached before any data exists, so the list starts
        // out empty.
        mAccountView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new StudentBillAdapter(bills);
        mAccountView.setAdapter(adapter);

        // Kept hidden until loadBills has entries to fill them.
        table_view.setVisibility(View.GONE);
        remain_balance.setVisibility(View.GONE);


        // Posting defers the call to the main thread's queue, so it runs after initViews returns
        // and before the second posted task.
        mSwipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipyRefreshLayout.setRefreshing(true);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {

                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {

                }
            }
        });
        // Posted after the indicator enable so it runs last; it needs the adapter attached and the
        // views bound above.
        mSwipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadBills();
            }
        });
    }

    /**
     * Runs on the main thread from the posted task and parses the string synchronously, so no
     * callback or background thread is involved.
     */
    void loadBills() {
        table_view.setVisibility(View.VISIBLE);
        remain_balance.setVisibility(View.VISIBLE);
        // Switches off the indicator that the first posted task turned on.
        mSwipyRefreshLayout.setRefreshing(false);
        // Account records are parsed from an embedded sample response
        RetrofitCallbacks.StudentBillsCallback response = new Gson().fromJson("{\"type\":\"success\",\"message\":\"Account record is available.\",\"response\":[{\"voucherdate\":\"2017\\/12\\/21 13:14:09\",\"startkey\":\"2017-12-21 13:14:09\",\"reciepttype\":\"Commission\\n\",\"dramount\":\"250.00\",\"cramount\":\"0.00\",\"balance\":\"18,800.00\"},{\"voucherdate\":\"2017\\/12\\/21 13:14:09\",\"startkey\":\"2017-12-21 13:14:09\",\"reciepttype\":\"Sales\\n\",\"dramount\":\"0.00\",\"cramount\":\"1,250.00\",\"balance\":\"18,550.00\"},{\"voucherdate\":\"2017\\/12\\/21 13:10:08\",\"startkey\":\"2017-12-21 13:10:08\",\"reciepttype\":\"Sales\\n\",\"dramount\":\"0.00\",\"cramount\":\"1,500.00\",\"balance\":\"19,800.00\"},{\"voucherdate\":\"2017\\/12\\/21 13:10:08\",\"startkey\":\"2017-12-21 13:10:08\",\"reciepttype\":\"Commission\\n\",\"dramount\":\"300.00\",\"cramount\":\"0.00\",\"balance\":\"21,300.00\"},{\"voucherdate\":\"2017\\/12\\/05 15:44:02\",\"startkey\":\"2017-12-05 15:44:02\",\"reciepttype\":\"Sales Transfer\\n\",\"dramount\":\"0.00\",\"cramount\":\"3,000.00\",\"balance\":\"21,000.00\"},{\"voucherdate\":\"2017\\/11\\/29 15:45:08\",\"startkey\":\"2017-11-29 15:45:08\",\"reciepttype\":\"Sales Transfer\\n\",\"dramount\":\"0.00\",\"cramount\":\"5,000.00\",\"balance\":\"24,000.00\"},{\"voucherdate\":\"2017\\/11\\/29 15:45:04\",\"startkey\":\"2017-11-29 15:45:04\",\"reciepttype\":\"Sales Transfer\\n\",\"dramount\":\"0.00\",\"cramount\":\"2,500.00\",\"balance\":\"29,000.00\"},{\"voucherdate\":\"2017\\/11\\/29 15:45:01\",\"startkey\":\"2017-11-29 15:45:01\",\"reciepttype\":\"Sales Transfer\\n\",\"dramount\":\"0.00\",\"cramount\":\"1,500.00\",\"balance\":\"31,500.00\"},{\"voucherdate\":\"2017\\/11\\/16 17:09:22\",\"startkey\":\"2017-11-16 17:09:22\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"1,000.00\",\"cramount\":\"0.00\",\"balance\":\"33,000.00\"},{\"voucherdate\":\"2017\\/11\\/03 16:57:14\",\"startkey\":\"2017-11-03 16:57:14\",\"reciepttype\":\"Sales\\n\",\"dramount\":\"0.00\",\"cramount\":\"2,500.00\",\"balance\":\"32,000.00\"},{\"voucherdate\":\"2017\\/11\\/02 12:14:03\",\"startkey\":\"2017-11-02 12:14:03\",\"reciepttype\":\"Sales Transfer\\n\",\"dramount\":\"0.00\",\"cramount\":\"1,500.00\",\"balance\":\"34,500.00\"},{\"voucherdate\":\"2017\\/11\\/01 14:40:55\",\"startkey\":\"2017-11-01 14:40:55\",\"reciepttype\":\"Sales\\n\",\"dramount\":\"0.00\",\"cramount\":\"4,000.00\",\"balance\":\"36,000.00\"},{\"voucherdate\":\"2017\\/11\\/01 14:37:27\",\"startkey\":\"2017-11-01 14:37:27\",\"reciepttype\":\"Sales\\n\",\"dramount\":\"0.00\",\"cramount\":\"500.00\",\"balance\":\"40,000.00\"},{\"voucherdate\":\"2017\\/08\\/20 10:22:05\",\"startkey\":\"2017-08-20 10:22:05\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"2,000.00\",\"cramount\":\"0.00\",\"balance\":\"40,500.00\"},{\"voucherdate\":\"2017\\/08\\/07 11:23:07\",\"startkey\":\"2017-08-07 11:23:07\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"1,000.00\",\"cramount\":\"0.00\",\"balance\":\"38,500.00\"},{\"voucherdate\":\"2017\\/08\\/03 11:17:26\",\"startkey\":\"2017-08-03 11:17:26\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"1,000.00\",\"cramount\":\"0.00\",\"balance\":\"37,500.00\"},{\"voucherdate\":\"2017\\/07\\/27 02:24:21\",\"startkey\":\"2017-07-27 02:24:21\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"1,000.00\",\"cramount\":\"0.00\",\"balance\":\"36,500.00\"},{\"voucherdate\":\"2017\\/07\\/27 02:21:19\",\"startkey\":\"2017-07-27 02:21:19\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"14,500.00\",\"cramount\":\"0.00\",\"balance\":\"35,500.00\"},{\"voucherdate\":\"2017\\/07\\/27 02:14:35\",\"startkey\":\"2017-07-27 02:14:35\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"5,000.00\",\"cramount\":\"0.00\",\"balance\":\"21,000.00\"},{\"voucherdate\":\"2017\\/07\\/27 02:12:35\",\"startkey\":\"2017-07-27 02:12:35\",\"reciepttype\":\"Deposit\\n\",\"dramount\":\"5,000.00\",\"cramount\":\"0.00\",\"balance\":\"16,000.00\"}]}",
                RetrofitCallbacks.StudentBillsCallback.class);
        // The response's entries go after any already in bills. Since the list starts empty and
        // this runs once from initViews, index 0 is the first record in the response.
        bills.addAll(response.getResponse());
        // With the embedded data this shows "Rs. 18,800.00". A response with no entries would make
        // get(0) throw IndexOutOfBoundsException.
        balance.setText("Rs. " + bills.get(0).getBalance());
        // Stores the same string the previous line displays, but without the prefix.
        lastBalance = bills.get(0).getBalance();
    }
}
