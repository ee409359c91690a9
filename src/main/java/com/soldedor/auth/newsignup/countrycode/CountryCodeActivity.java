/*
 * Shows the countries from the country code API in a pull-to-refresh list and returns the tapped
 * one to the caller. initViews binds an ArrayAdapter to the countries list and runs loadCountries
 * on every refresh and once after layout. The callback replaces the list's contents and shows an
 * error only when nothing is listed. onItemClick reads the tapped entry from the same list, sets
 * RESULT_OK and finishes.
 */
package com.soldedor.auth.newsignup.countrycode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

/**
 * Country code picker. Lists the countries of getCountryList and returns the tapped one with
 * RESULT_OK as the "country" (name) and "countrycode" (e.g. "+977") extras.
 */
public class CountryCodeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.searchList)
    ListView searchList;
    @BindView(R.id.location_reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * Backing list of adapter. This class only changes it in place and then calls
     * notifyDataSetChanged, so the adapter always sees the current contents.
     */
    ArrayList<CountryCode> countries = new ArrayList<>();
    ArrayAdapter<CountryCode> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Select Country", null, true);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, countries);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);
        reload.setOnRefreshListener(this::loadCountries);
        // Posting delays the first load until the view is attached, so setRefreshing(true) shows
        // the spinner; the same method also serves pull-to-refresh.
        reload.post(this::loadCountries);
    }

    private void loadCountries() {
        reload.setRefreshing(true);
        // Any earlier error is hidden at the start of every load, so only the outcome of this load
        // can show one.
        error_msg.setVisibility(View.GONE);
        new ApiCallHandler().setActivity(this)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).countryCode())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            CountryCodeResponse codes = AppController.fromActivity(getActivityContext()).getGson()
                                    .fromJson(response.toString(), CountryCodeResponse.class);
                            // Clearing first makes a refresh replace the list instead of appending
                            // to it. A reply with no list leaves it empty and shows the reply's
                            // message instead.
                            countries.clear();
                            if (codes.getResponse() != null) {
                                countries.addAll(codes.getResponse());
                            }
                            adapter.notifyDataSetChanged();
                            if (countries.isEmpty()) {
                                showError(codes.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            // A failed refresh keeps the countries already shown; the error view
                            // appears only when there is nothing to pick, with its type set from
                            // the failure.
                            if (countries.isEmpty()) {
                                error_msg.setType(type);
                                showError(message);
                            }
                        }
                    }
                });
    }

    private void showError(String message) {
        error_msg.setError(message);
        error_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent result = new Intent();
        // The adapter is built on this same list with no header rows, so position indexes it
        // directly.
        result.putExtra("country", countries.get(position).country);
        result.putExtra("countrycode", countries.get(position).countryCode);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Fixes the generic type, so fromJson given this plain class can resolve the reply's items as
     * CountryCode.
     */
    public static class CountryCodeResponse extends ForumResponse<CountryCode> {
    }

    public static class CountryCode {
        @SerializedName("country")
        String country;
        @SerializedName("countrycode")
        String countryCode;

        @Override
        public String toString() {
            // This is the row text ArrayAdapter shows, for example "Nepal (+977)"; a missing value
            // prints as "null".
            return country + " (" + countryCode + ")";
        }
    }
}
