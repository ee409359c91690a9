/*
 * Lets the user pick a country from a server list, then continues to AddSchoolActivity with the
 * country and the registration extras passed along. It shares the location layout, hides its
 * country button, and loads countries into allCountries and visibleCountries once at start and
 * again on each pull to refresh. A search copies allCountries back into visibleCountries under the
 * adapter filter's lock, then lets LocationAdapter filter that list in place. When opened from the
 * add-child flow, it waits for AddSchoolActivity's result and passes the chosen country and
 * organisation back to its own caller.
 */
package com.soldedor.auth.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.auth.school.addnewschool.AddSchoolActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class SelectCountryActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    @BindView(R.id.select_country)
    Button select_country;
    @BindView(R.id.searchView)
    public SearchView mSearchView;
    @BindView(R.id.searchList)
    public ListView searchList;
    @BindView(R.id.location_reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * Registration fields copied from the launching intent by readIntentExtras.
     */
    String cndn;
    String mobile;
    String support;
    String password;
    String childFirstName;
    String childLastName;
    String childClassId;
    String firstName;
    String lastName;
    String email;

    public LocationAdapter adapter;
    /**
     * visibleCountries is the adapter's own backing list, rewritten in place by its filter;
     * allCountries keeps the full reply that each search starts from.
     */
    public ArrayList<Country> visibleCountries;
    public ArrayList<Country> allCountries;

    @Override
    public void initViews() {
        setupToolbar("Select Country", null, true);
        // Hidden because this screen is itself the country picker.
        select_country.setVisibility(View.GONE);
        readIntentExtras();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupSearchView();

        visibleCountries = new ArrayList<>();
        allCountries = new ArrayList<>();
        adapter = new LocationAdapter(getApplicationContext(), R.layout.row_location_search, visibleCountries);
        searchList.setAdapter(adapter);
        searchList.setTextFilterEnabled(true);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCountries();
            }
        });
        // Runs the first load from the refresh layout's message queue, after initViews has
        // returned.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadCountries();
            }
        });
    }

    private void readIntentExtras() {
        cndn = getIntent().getStringExtra("cndn");
        mobile = getIntent().getStringExtra("mobile");
        support = getIntent().getStringExtra("support");
        password = getIntent().getStringExtra("password");
        childFirstName = getIntent().getStringExtra("sfname");
        childLastName = getIntent().getStringExtra("slname");
        childClassId = getIntent().getStringExtra("sclassid");
        firstName = getIntent().getStringExtra("fname");
        lastName = getIntent().getStringExtra("lname");
        email = getIntent().getStringExtra("email");
    }

    public void setupSearchView() {
        // Style the SearchView's internal text field and background plate
        int searchImgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = mSearchView.findViewById(searchImgId);
        Typeface myCustomFont = FontHelper.getLightTypeface(this);
        searchText.setTypeface(myCustomFont);

        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(id);
        searchPlate.setBackgroundResource(android.R.color.white);
        mSearchView.setIconified(false);

        if (getBooleanPref("isparent")) {
            mSearchView.setQueryHint("Where is your child's school?");
        } else {
            mSearchView.setQueryHint("Where is your school?");
        }

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
        searchList.setOnItemClickListener(this);
    }

    /**
     * position indexes visibleCountries, which after a search holds only the matches, so it lines
     * up with the tapped row. When "from" is "addchild", the next screen is started for a result
     * with request code 1 and receives "from". Any other value, or a missing one whose null equals
     * throws into the catch, sends " " and starts the screen normally.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this, AddSchoolActivity.class);
        i.putExtra("countryid", visibleCountries.get(position).getCountryId());
        i.putExtra("countryname", visibleCountries.get(position).getCountryName());
        Log.d("location", "countryid : " + visibleCountries.get(position).getCountryId() + " country name : " + visibleCountries.get(position).getCountryName());
        i.putExtra("cndn", getIntent().getStringExtra("cndn"));
        i.putExtra("mobile", getIntent().getStringExtra("mobile"));
        i.putExtra("support", getIntent().getStringExtra("support"));
        i.putExtra("password", getIntent().getStringExtra("password"));
        i.putExtra("fname", getIntent().getStringExtra("fname"));
        i.putExtra("lname", getIntent().getStringExtra("lname"));
        i.putExtra("email", getIntent().getStringExtra("email"));
        i.putExtra("sfname", getIntent().getStringExtra("sfname"));
        i.putExtra("slname", getIntent().getStringExtra("slname"));
        i.putExtra("sclassid", getIntent().getStringExtra("sclassid"));

        try {
            if (getIntent().getStringExtra("from").equals("addchild")) {
                i.putExtra("from", "addchild");
                startActivityForResult(i, 1);
            } else {
                i.putExtra("from", " ");
                startActivity(i);
            }
        } catch (Exception e) {
            i.putExtra("from", " ");
            startActivity(i);
        }


    }

    @Override
    public boolean onClose() {
        adapter.getFilter().filter("");
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        resetFullList();
        adapter.getFilter().filter(query);
        return false;
    }

    /**
     * Locks the same ItemFilter instance that performFiltering synchronizes on, so the worker
     * never reads the list while it is being refilled.
     */
    private void resetFullList() {
        // The adapter's filter reads this list on its worker thread under the filter's lock.
        synchronized (adapter.getFilter()) {
            visibleCountries.clear();
            visibleCountries.addAll(allCountries);
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        resetFullList();
        if (query.equals("")) {
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.getFilter().filter(query);
        }
        return false;
    }

    void loadCountries() {
        // Hides any earlier error; the spinner is turned off here in both callbacks.
        error_msg.setVisibility(View.GONE);
        new ApiCallHandler().setActivity(this)
                .setJsonCall(AppController.getApiService(getActivityContext()).getCountry())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        reload.setRefreshing(false);
                        // Parses the reply text into LocationCallback, then replaces both lists
                        // with its response list and notifies the adapter; an empty list shows the
                        // server message with type "S".
                        RetrofitCallbacks.LocationCallback locationResponse = AppController
                                .fromActivity(getActivityContext()).getGson()
                                .fromJson(response.toString(), RetrofitCallbacks.LocationCallback.class);

                        allCountries.removeAll(allCountries);
                        visibleCountries.removeAll(visibleCountries);
                        allCountries.addAll(locationResponse.getResponse());
                        visibleCountries.addAll(locationResponse.getResponse());
                        adapter.notifyDataSetChanged();
                        if (visibleCountries.isEmpty()) {
                            error_msg.setType("S");
                            showError(locationResponse.getMessage());
                        } else {
                            error_msg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() == null) {
                            return;
                        }
                        reload.setRefreshing(false);
                        // An error shows only when no countries are listed, so a failed refresh
                        // leaves the earlier list in place.
                        if (visibleCountries.isEmpty()) {
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    public void showError(String error) {
        error_msg.setVisibility(View.VISIBLE);
        error_msg.setError(error);
    }

    /**
     * Only request 1, the add-child path from onItemClick, returning RESULT_OK is handled. The
     * country and org fields from AddSchoolActivity are copied into a new intent and returned to
     * this activity's caller, and this screen closes. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent resultIntent = new Intent();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                resultIntent.putExtra("countryid", data.getStringExtra("countryid"));
                resultIntent.putExtra("countryname", data.getStringExtra("countryname"));
                resultIntent.putExtra("orgid", data.getStringExtra("orgid"));
                resultIntent.putExtra("orgname", data.getStringExtra("orgname"));
                resultIntent.putExtra("orgaddress", data.getStringExtra("orgaddress"));
                setResult(Activity.RESULT_OK, resultIntent);
                finish();

            }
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
}
