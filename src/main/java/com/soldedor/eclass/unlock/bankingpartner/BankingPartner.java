/*
 * Fetches the list of bank accounts from the server and shows it in a pull-to-refresh list.
 * initViews wires the list to the shared bankAccounts list and starts a first load. Every load,
 * whether at start or from a swipe, goes through loadBanks, which checks connectivity before
 * requestBankList runs the API call. On success the shared list is replaced in place and the
 * adapter is notified. On failure or when offline, showError shows a message only while the list
 * is empty, so earlier results stay on screen.
 */
package com.soldedor.eclass.unlock.bankingpartner;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class BankingPartner extends BaseActivity {
    @BindView(R.id.head)
    TextView head;
    @BindView(R.id.subject_list)
    RecyclerView mSubjectView;
    @BindView(R.id.txt_error)
    ErrorView txt_error;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * The same list instance is handed to the adapter, so it has to be changed in place with clear
     * and addAll, never reassigned.
     */
    ArrayList<BankAccount> bankAccounts = new ArrayList<>();
    ProgressDialog progressDialog;
    BankListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banks;
    }

    @Override
    public void initViews() {
        setupToolbar("Payment through Bank", null, true);
        progressDialog = new ProgressDialog(getActivityContext());
        head.setTypeface(FontHelper.getRegularTypeface(this));

        mSubjectView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new BankListAdapter(bankAccounts, getActivityContext());
        mSubjectView.setAdapter(adapter);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBanks();
            }
        });

        // Posted so that the spinner is switched on and the first load starts only after the
        // current setup has finished on the UI thread.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(true);
                loadBanks();
            }
        });
    }

    void loadBanks() {
        if (NetworkUtils.isOnline(getActivityContext())) {
            // Hides any earlier error before the request, so a successful retry does not leave it
            // visible.
            hideError();
            requestBankList();
        } else {
            // When offline, the spinner is stopped and the error view is given type "N" before the
            // message is set.
            swipe_refresh_layout.setRefreshing(false);
            txt_error.setType("N");
            showError(getString(R.string.no_connection) + ". Swipe to refresh");
        }
    }

    void requestBankList() {
        new ApiCallHandler().setActivity(this).setJsonCall(
                AppController.apiServiceFor(getActivityContext()).getBankList()).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject json) {
                if (getActivityContext() != null) {
                    swipe_refresh_layout.setRefreshing(false);
                    final RetrofitCallbacks.BankingPartnerCallback response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json.toString(), RetrofitCallbacks.BankingPartnerCallback.class);
                    // Clearing before adding replaces the old rows instead of appending a second
                    // copy on each refresh.
                    bankAccounts.clear();
                    bankAccounts.addAll(response.getBanks());
                    adapter.notifyDataSetChanged();
                    hideError();
                }
            }

            @Override
            public void onError(String message, String type, final int errorCode) {
                if (getActivityContext() != null) {
                    swipe_refresh_layout.setRefreshing(false);
                    txt_error.setType(type);
                    showError(message);
                }
            }
        });
    }

    void showError(String message) {
        swipe_refresh_layout.setRefreshing(false);
        // The message appears only when no rows are loaded. With rows already on screen, a failed
        // refresh just stops the spinner.
        if (bankAccounts.isEmpty()) {
            txt_error.setVisibility(View.VISIBLE);
            txt_error.setError(message);
        }
    }

    void hideError() {
        txt_error.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onResume() {
        showPurchaseDialogOnce();
        super.onResume();
    }
}
