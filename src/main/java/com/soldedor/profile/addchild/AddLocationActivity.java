/*
 * Lets the user pick a district from a server list, narrowed by a search view, and returns the
 * school chosen under it to the caller. The country button offers a second path through country
 * selection instead. initViews posts the first loadDistricts call. handleDistrictResponse refills
 * two lists: allLocations holds every district from the last load, and locations is the list the
 * adapter shows. Each search restores locations from allLocations before filtering. A district tap
 * starts the school list with request 1 and the country button starts country selection with
 * request 2. onActivityResult turns either result into one shape of extras and finishes.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.location.DistrictAdapter;
import com.soldedor.auth.location.District;
import com.soldedor.auth.location.SelectCountryActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Handles the list's item taps and the search view's text and close callbacks itself;
 * setupSearchView registers it for all three.
 */
public class AddLocationActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {

    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.searchList)
    ListView searchList;
    @BindView(R.id.location_reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.select_country)
    Button select_country;

    /**
     * The list handed to the adapter, so it is emptied and refilled in place, never replaced, or
     * the adapter would keep showing the old instance.
     */
    ArrayList<District> locations;
    /**
     * Every district from the last successful load, copied back into locations before each new
     * filter.
     */
    ArrayList<District> allLocations;

    DistrictAdapter locationAdapter;

    Call<JsonObject> districtRequest;


    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initViews() {
        setupToolbar("District", null, true);
        // Keeps the keyboard down on entry even though the search view is expanded.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupSearchView();
        locations = new ArrayList<>();
        allLocations = new ArrayList<>();
        // The adapter wraps locations itself, so notifyDataSetChanged after a refill is enough to
        // redraw.
        locationAdapter = new DistrictAdapter(this.getApplicationContext(), R.layout.row_location_search, locations);
        searchList.setAdapter(locationAdapter);
        searchList.setTextFilterEnabled(true);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDistricts();
            }
        });
        // Posting to the refresh layout runs the first load once the view is attached, so the
        // spinner turned on in loadDistricts is drawn.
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
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        finish();
    }


    /**
     * Hides any old error, shows the spinner and requests the districts. Success passes the JSON
     * text to handleDistrictResponse; failure stops the spinner and shows the message with its
     * error type.
     */
    void loadDistricts() {
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getDistrict())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() == null) return;
                        reload.setRefreshing(false);
                        // The JSON object is turned back into text so handleDistrictResponse can
                        // parse it with the app's Gson into LocationListResponse.
                        handleDistrictResponse(json.toString());

                    }

                    @Override
                    public void onError(String message, String error_type, int errorCode) {
                        if (getActivityContext() == null) return;
                        reload.setRefreshing(false);
                        error_msg.setType(error_type);
                        showError(message);
                    }

                });
    }


    private void setupSearchView() {
        // The platform's inner text field and plate have no public accessor, so they are looked up
        // by resource name; the text gets the light font and the plate a white background.
        int id = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));
        int plateId = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(plateId);
        searchPlate.setBackgroundResource(android.R.color.white);
        // Expanded from the start so the text field shows without a tap on the icon.
        mSearchView.setIconified(false);
        // The hint wording depends on the stored "isparent" flag.
        if (getBooleanPref("isparent"))
            mSearchView.setQueryHint("Where is your child's school?");
        else
            mSearchView.setQueryHint("Where is your school?");

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        // Dropping focus together with the hidden-keyboard mode keeps the keyboard closed until
        // the user taps the field.
        mSearchView.clearFocus();
        searchList.setOnItemClickListener(this);
    }


    /**
     * Parses the response, and on a success status swaps in the new districts. It shows the server
     * message when the result is empty or the status is not success.
     */
    void handleDistrictResponse(String response) {
        error_msg.setVisibility(View.GONE);
        LocationListResponse districtResponse =
                AppController.fromActivity(getActivityContext()).getGson()
                        .fromJson(response, LocationListResponse.class);

        reload.setRefreshing(false);
        // The status is compared in lower case, so "SUCCESS" and "Success" both count.
        if (districtResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // removeAll with the list itself as argument empties it; both lists keep their
            // instances so the adapter stays bound to locations.
            allLocations.removeAll(allLocations);
            locations.removeAll(locations);

            allLocations.addAll(districtResponse.getData());
            locations.addAll(districtResponse.getData());


            locationAdapter.notifyDataSetChanged();
            if (locations.isEmpty()) {
                // An empty district list is shown as an error of type "S" with the server's
                // message.
                error_msg.setType("S");
                showError(districtResponse.getMessage());
            } else error_msg.setVisibility(View.GONE);
        } else if (locations.isEmpty()) {
            // On a failed status, districts shown from an earlier load stay on screen, and the
            // message appears only when nothing is listed.
            error_msg.setType("S");
            showError(districtResponse.getMessage());
        }
    }

    /**
     * Shows the error view with the message; loadDistricts and handleDistrictResponse hide it
     * again on the next load.
     */
    public void showError(String message) {
        error_msg.setVisibility(View.VISIBLE);
        error_msg.setError(message);
    }

    @Override
    public boolean onClose() {
        // Closing the search runs the adapter's filter with empty text. Returning false lets the
        // search view carry on with its own close handling.
        locationAdapter.getFilter().filter("");
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        resetFilterList();
        String text = newText;
        if (text.equals("")) {
            locationAdapter.notifyDataSetChanged();
            locationAdapter.notifyDataSetInvalidated();
        } else {
            locationAdapter.getFilter().filter(text);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        resetFilterList();
        locationAdapter.getFilter().filter(query);
        return false;
    }

    // Restores the full district list before filtering again
    private void resetFilterList() {
        // The adapter's filter copies this list on its worker thread under the same lock.
        synchronized (locationAdapter) {
            locations.clear();
            locations.addAll(allLocations);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (districtRequest != null) districtRequest.cancel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent(this, AddSchoolListActivity.class);
        data.putExtra("childOrgDistrictId", locations.get(position).getDistrictId());
        data.putExtra("districtname", locations.get(position).getDistrictName());
        startActivityForResult(data, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent i = new Intent();
        if (resultCode == RESULT_OK) {


            switch (requestCode) {
                // School picked from a district
                case 1:
                    i.putExtra("childOrgDistrictId", data.getStringExtra("childOrgDistrictId"));
                    i.putExtra("districtname", data.getStringExtra("districtname"));
                    i.putExtra("countryid", " ");
                    i.putExtra("countryname", " ");
                    i.putExtra("orgid", data.getStringExtra("orgid"));
                    i.putExtra("orgname", data.getStringExtra("orgname"));
                    i.putExtra("orgaddress", data.getStringExtra("orgaddress"));
                    setResult(RESULT_OK, i);
                    finish();
                    break;
                // School picked through country selection
                case 2:

                    i.putExtra("childOrgDistrictId", " ");
                    i.putExtra("districtname", " ");
                    i.putExtra("countryid", data.getStringExtra("countryid"));
                    i.putExtra("countryname", data.getStringExtra("countryname"));
                    i.putExtra("orgid", data.getStringExtra("orgid"));
                    i.putExtra("orgname", data.getStringExtra("orgname"));
                    i.putExtra("orgaddress", data.getStringExtra("orgaddress"));

                    setResult(RESULT_OK, i);
                    finish();
                    break;
            }


        }
    }


    @OnClick(R.id.select_country)
    public void setSelect_country() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        try {
            if (getIntent().getStringExtra("from").equals("addchild")) {
                intent.putExtra("from", "addchild");

            }
        } catch (Exception e) {
            intent.putExtra("from", " ");

        }
        // Request code 2 routes the country path's school back through onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * Typed target for Gson, so the district response parses into a ForumResponse holding District
     * items.
     */
    public class LocationListResponse extends ForumResponse<District> {
    }
}
