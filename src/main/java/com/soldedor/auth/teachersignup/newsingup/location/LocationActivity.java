/*
 * Shows a searchable list of districts fetched from the server and, when one is tapped, opens the
 * school list with that district and the sign-up extras this screen received. loadDistricts runs
 * on start and on pull-to-refresh, and handleResponse refills two lists: allDistricts as the full
 * set and displayedDistricts as the list the adapter draws. The adapter's filter rewrites
 * displayedDistricts in place, so each query first restores it from allDistricts and then filters.
 * Errors go through showError into the ErrorView.
 */
package com.soldedor.auth.teachersignup.newsingup.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.auth.teachersignup.newsingup.school.SchoolListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import retrofit2.Call;

public class LocationActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    LocationDistrictAdapter adapter;
    /**
     * The list the adapter draws; the adapter is built over this same object, so filter results
     * replace its contents and click positions index into it.
     */
    ArrayList<District> displayedDistricts;
    /**
     * Every district from the last successful load, never filtered; used to refill
     * displayedDistricts before each search.
     */
    ArrayList<District> allDistricts;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    Call<JsonObject> call;

    @BindView(R.id.location_reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.searchList)
    ListView searchList;

    @Override
    public void initViews() {
        setupToolbar("District", null, true);
        // Keeps the keyboard closed when the screen opens, even though the search view starts
        // expanded.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupSearchView();
        displayedDistricts = new ArrayList<>();
        allDistricts = new ArrayList<>();
        adapter = new LocationDistrictAdapter(getApplicationContext(), R.layout.row_location_search, displayedDistricts);
        searchList.setAdapter(adapter);
        searchList.setTextFilterEnabled(true);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDistricts();
            }
        });
        // Posting runs the first load after initViews returns and the layout is attached, so the
        // spinner that loadDistricts turns on can show.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadDistricts();
            }
        });
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDistricts();
            }
        });
    }

    @Override
    public void navigateBack() {
        finish();
    }


    /**
     * Hides any earlier error, shows the spinner and requests the districts; both callbacks stop
     * the spinner, and they do nothing when getActivityContext() returns null.
     */
    void loadDistricts() {
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getDistrict())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            // The JSON object is turned back into a string so handleResponse can
                            // parse it with the app's Gson into LocationListResponse.
                            handleResponse(element.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            // The error kind reported by the call handler sets how the ErrorView
                            // presents the message.
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    private void setupSearchView() {
        // SearchView has no public accessors for its inner text field and background plate, so
        // their framework ids are looked up to restyle them.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));
        id = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        mSearchView.findViewById(id).setBackgroundResource(android.R.color.white);
        // The view is expanded and then loses focus, which leaves the search box open without
        // raising the keyboard.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Find Your District");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();

        searchList.setOnItemClickListener(this);
    }


    void handleResponse(String response) {
        error_msg.setVisibility(View.GONE);
        LocationListResponse locationListResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, LocationListResponse.class);

        reload.setRefreshing(false);
        // The status is compared case-insensitively; any status other than success leaves the
        // districts already shown in place.
        if (locationListResponse.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Both lists are emptied and then refilled from the same response, so a refresh
            // replaces the rows rather than adding to them.
            allDistricts.removeAll(allDistricts);
            displayedDistricts.removeAll(displayedDistricts);
            allDistricts.addAll(locationListResponse.getResponse());
            displayedDistricts.addAll(locationListResponse.getResponse());
            adapter.notifyDataSetChanged();
            // A successful but empty list shows the server's message with type S instead of a
            // blank screen.
            if (displayedDistricts.isEmpty()) {
                error_msg.setType("S");
                showError(locationListResponse.getMessage());
            } else {
                error_msg.setVisibility(View.GONE);
            }
        } else {
            // On failure the message appears only when nothing is listed, so a failed refresh
            // keeps earlier results visible.
            if (displayedDistricts.isEmpty()) {
                error_msg.setType("S");
                showError(locationListResponse.getMessage());
            }
        }
    }

    public void showError(String message) {
        error_msg.setVisibility(View.VISIBLE);
        error_msg.setError(message);
    }

    @Override
    public boolean onClose() {
        adapter.getFilter().filter("");
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Refilling from allDistricts first makes each query filter the full set rather than the
        // last result, so deleting a letter widens the matches again.
        restoreDistricts();
        // An empty query skips the filter and just redraws the restored full list.
        if (newText.equals("")) {
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.getFilter().filter(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        restoreDistricts();
        adapter.getFilter().filter(query);
        return false;
    }

    /**
     * Puts every loaded district back into the list the adapter draws.
     */
    private void restoreDistricts() {
        // The adapter's filter copies this list on its worker thread under the same lock.
        synchronized (displayedDistricts) {
            displayedDistricts.clear();
            displayedDistricts.addAll(allDistricts);
        }
    }


    /**
     * Cancels the request held in call, if there is one, when the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent schoolRedirect = new Intent(this, SchoolListActivity.class);
        // position indexes displayedDistricts, which after filtering holds only the matching rows,
        // so the id and name sent belong to the row that was tapped.
        schoolRedirect.putExtra("childOrgDistrictId", displayedDistricts.get(position).getDistrictId());
        schoolRedirect.putExtra("districtname", displayedDistricts.get(position).getDistrictName());
        // The rest of the sign-up details are passed on unchanged under the same keys for the
        // school screen to read.
        schoolRedirect.putExtra("cndn", getIntent().getStringExtra("cndn"));
        schoolRedirect.putExtra("mobile", getIntent().getStringExtra("mobile"));
        schoolRedirect.putExtra("support", getIntent().getStringExtra("support"));
        schoolRedirect.putExtra("password", getIntent().getStringExtra("password"));
        schoolRedirect.putExtra("fname", getIntent().getStringExtra("fname"));
        schoolRedirect.putExtra("lname", getIntent().getStringExtra("lname"));
        schoolRedirect.putExtra("email", getIntent().getStringExtra("email"));
        startActivity(schoolRedirect);

    }

    /**
     * The type that Gson fills, with District as the element type of getResponse().
     */
    public class LocationListResponse extends ForumResponse<District> {

    }
}
