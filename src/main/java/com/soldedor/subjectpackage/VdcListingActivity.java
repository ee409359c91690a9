/*
 * Lets the user pick a Nagarpalika or Gaunpalika within one district, reusing LocationActivity's
 * searchable list, adapter, pull-to-refresh and error view. The district id comes from the
 * "childOrgDistrictId" intent extra and is passed to the getVdc call on every load. The raw JSON
 * reply is handed to the inherited onDistrictsLoaded. Choosing a row returns its id and name as
 * "vdcid" and "vdcname" with RESULT_OK and closes the screen.
 */
package com.soldedor.subjectpackage;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.auth.location.DistrictAdapter;
import com.soldedor.auth.location.LocationActivity;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class VdcListingActivity extends LocationActivity {
    String districtId;
    @Override
    public void initViews() {


        setupToolbar("Nagarpalika / Gaunpalika",null,true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Read once here and reused by every refresh; a missing extra leaves it null, and that
        // null is what getVdc receives.
        districtId = getIntent().getStringExtra("childOrgDistrictId");

        setupSearchView();
        // Fresh empty lists are created before the adapter, so the list starts with nothing to
        // show until the first load.
        visibleDistricts = new ArrayList<>();
        allDistricts = new ArrayList<>();
        searchAdapter = new DistrictAdapter(getApplicationContext(), R.layout.row_location_search, visibleDistricts);
        searchList.setAdapter(searchAdapter);
        searchList.setTextFilterEnabled(true);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDistricts();
            }
        });
        // Posting defers the first load until the refresh layout is attached, so the
        // setRefreshing(true) spinner in loadDistricts is actually drawn.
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
    public void setupSearchView() {
        // Style the SearchView's internal text field and plate, looked up by framework id
        int searchPlateId = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        // These lookups depend on the platform SearchView containing views with these internal
        // ids; the cast and calls below need both views to be found.
        TextView searchPlate = (TextView) mSearchView.findViewById(searchPlateId);
        Typeface face = FontHelper.getLightTypeface(this);
        searchPlate.setTypeface(face);
        int searchPlateId1 = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlate1 = mSearchView.findViewById(searchPlateId1);
        searchPlate1.setBackgroundResource(android.R.color.white);
        // Expanding the field and then clearing focus keeps the search box open without raising
        // the keyboard, matching the hidden soft-input mode set in initViews.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search Nagarpalika / Gaunpalika");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
        searchList.setOnItemClickListener(this);
    }

    @Override
    public void loadDistricts(){
        // Hide any earlier error and show the spinner before the request, so a retry starts from a
        // clean state.
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext()).getVdc(districtId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        // Both callbacks skip all UI work when getActivityContext() returns null.
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            onDistrictsLoaded(jsonElement.toString());
                        }
                    }

                    @Override
                    public void onError(String msg, String type, int conType) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(msg);
                        }
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent vdcIntent = new Intent();
        // Indexes visibleDistricts, the list the adapter shows, so a row picked from filtered
        // results maps to that row's entry.
        vdcIntent.putExtra("vdcid", visibleDistricts.get(position).getId());
        vdcIntent.putExtra("vdcname", visibleDistricts.get(position).getName());
        setResult(RESULT_OK, vdcIntent);
        finish();
    }
}
