/*
 * Lets the user pick a district from a server list that can be searched through a SearchView, then
 * either returns the choice to its caller or moves on to the school list. initViews builds the
 * adapter over visibleDistricts and starts loadDistricts, and a pull to refresh runs it again.
 * onDistrictsLoaded parses the reply into allDistricts and visibleDistricts. Each search first
 * copies allDistricts back into visibleDistricts before the adapter filters it. The "back" extra
 * controls the toolbar and the back action, and a "get" value makes a tap return the district as a
 * result.
 */
package com.soldedor.auth.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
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
import com.soldedor.auth.school.SchoolListActivity;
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

/**
 * Acts as its own item-click, search-close and query listener, all registered in setupSearchView.
 */
public class LocationActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {

    @BindView(R.id.error_msg)
    public ErrorView error_msg;
    @BindView(R.id.select_country)
    public Button select_country;
    @BindView(R.id.searchView)
    public SearchView mSearchView;
    @BindView(R.id.location_reload)
    public SwipeRefreshLayout reload;
    @BindView(R.id.searchList)
    public ListView searchList;
    public DistrictAdapter searchAdapter;
    /**
     * visibleDistricts is the list handed to the adapter and indexed by onItemClick; allDistricts
     * keeps the last full server reply, which every search starts from.
     */
    public ArrayList<District> visibleDistricts;
    public ArrayList<District> allDistricts;
    /**
     * Cancelled in onStop when set.
     */
    public Call<JsonObject> districtCall;

    @Override
    public void initViews() {

        // When the "back" extra is absent, getStringExtra returns null and equals throws, so the
        // catch sets up the same toolbar as any other value; only "enable" gets the indented title
        // with the third argument false.
        try {
            if (getIntent().getStringExtra("back").equals("enable")) {
                setupToolbar("   District", null, false);
            } else {
                setupToolbar("District", null, true);
            }
        } catch (Exception e) {
            setupToolbar("District", null, true);
        }

        showPurchaseDialogOnce();

        // Keeps the keyboard hidden on entry even though the SearchView is expanded.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupSearchView();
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

        // Runs the first load from the refresh layout's message queue, after initViews has
        // returned.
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

    /**
     * With "back" set to "enable", the back action asks for confirmation before closing; a missing
     * extra throws inside the try, and the screen simply finishes.
     */
    @Override
    public void navigateBack() {
        try {
            if (getIntent().getStringExtra("back").equals("enable")) {
                showExitDialog();
            } else {
                finish();
            }

        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Builds a dialog without a title from dialog_confirm; OK dismisses it and finishes this
     * activity, while the cancel button only dismisses it.
     */
    public void showExitDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = dialog.findViewById(R.id.text);
        text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");


        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });


        Button dialogButton2 = dialog.findViewById(R.id.dialogButtonCancle);
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    public void loadDistricts() {
        // Clears any earlier error and shows the spinner while the district request runs.
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.getApiService(getActivityContext()).getDistrict())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Both callbacks stop the spinner. Success passes the raw JSON text to
                        // onDistrictsLoaded for typed parsing, and an error shows the message with
                        // the type the handler reports.
                        if (getActivityContext() == null)
                            return;
                        reload.setRefreshing(false);
                        onDistrictsLoaded(response.toString());
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() == null)
                            return;
                        reload.setRefreshing(false);
                        error_msg.setType(type);
                        showError(message);
                    }
                });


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
     * Parses body with the app's Gson into LocationResponse. When type2 is "success" in any letter
     * case, both lists are replaced by the reply and the adapter is notified; an empty reply then
     * shows the server message with type "S". For any other type2 the old lists stay, and the
     * message shows only if nothing is listed, so a failed refresh keeps the previous districts.
     */
    public void onDistrictsLoaded(String body) {


        error_msg.setVisibility(View.GONE);

        LocationResponse locationResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(body, LocationResponse.class);

        reload.setRefreshing(false);

        if (locationResponse.getType2().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);

            // removeAll with the list itself empties it; both lists then get the same reply
            // contents.
            allDistricts.removeAll(allDistricts);
            visibleDistricts.removeAll(visibleDistricts);
            allDistricts.addAll(locationResponse.getResponse());
            visibleDistricts.addAll(locationResponse.getResponse());

            searchAdapter.notifyDataSetChanged();

            if (visibleDistricts.isEmpty()) {
                error_msg.setType("S");
                showError(locationResponse.getMessage());
            } else {
                error_msg.setVisibility(View.GONE);
            }

        } else {
            if (visibleDistricts.isEmpty()) {
                error_msg.setType("S");
                showError(locationResponse.getMessage());
            }
        }


    }

    /**
     * Callers set the ErrorView type before calling this.
     */
    public void showError(String error) {
        error_msg.setVisibility(View.VISIBLE);
        error_msg.setError(error);
    }

    @Override
    public boolean onClose() {
        searchAdapter.getFilter().filter("");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each change starts from the full list, so a query isn't matched only against the
        // previous result. For example, after typing "ab" and deleting back to "a", all districts
        // are searched again. An empty query skips filtering and only refreshes the adapter.
        restoreFullList();

        if (query.equals("")) {

            searchAdapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetInvalidated();

        } else {
            searchAdapter.getFilter().filter(query);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        restoreFullList();
        searchAdapter.getFilter().filter(query);
        return false;
    }

    private void restoreFullList() {
        // The adapter's filter copies this list on its worker thread under the same lock.
        synchronized (searchAdapter) {
            visibleDistricts.clear();
            visibleDistricts.addAll(allDistricts);
        }
    }

    @Override
    public void onStop() {
        super.onStop();


        // Cancels districtCall only if a request has been stored there.
        if (districtCall != null)
            districtCall.cancel();

    }

    /**
     * Returns the "back" extra, which is null when absent; the catch path returns the text "null".
     */
    public String getBackMode() {

        try {
            return getIntent().getStringExtra("back");
        } catch (Exception e) {
            return "null";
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

        // In "get" mode, the tapped district goes back to the caller with RESULT_OK as
        // childOrgDistrictId and districtname. Otherwise the school list opens with the district
        // and the registration extras passed along unchanged. position indexes visibleDistricts,
        // the list given to the adapter.
        if ("get".equals(getBackMode())) {
            Intent intent = new Intent();
            intent.putExtra("childOrgDistrictId", visibleDistricts.get(position).getDistrictId());
            intent.putExtra("districtname", visibleDistricts.get(position).getDistrictName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent i = new Intent(LocationActivity.this, SchoolListActivity.class);
            i.putExtra("childOrgDistrictId", visibleDistricts.get(position).getDistrictId());
            i.putExtra("districtname", visibleDistricts.get(position).getDistrictName());
            i.putExtra("cndn", getIntent().getStringExtra("cndn"));
            i.putExtra("mobile", getIntent().getStringExtra("mobile"));
            i.putExtra("support", getIntent().getStringExtra("support"));
            i.putExtra("password", getIntent().getStringExtra("password"));
            i.putExtra("fname", getIntent().getStringExtra("fname"));
            i.putExtra("lname", getIntent().getStringExtra("lname"));
            i.putExtra("email", getIntent().getStringExtra("email"));
            i.putExtra("message", getIntent().getStringExtra("message"));
            i.putExtra("sfname", getIntent().getStringExtra("sfname"));
            i.putExtra("slname", getIntent().getStringExtra("slname"));
            i.putExtra("sclassid", getIntent().getStringExtra("sclassid"));
            startActivity(i);
        }
    }

    /**
     * Opens the country picker with the registration extras this screen received; message is not
     * among those forwarded.
     */
    @OnClick
    public void select_country() {

        Intent i = new Intent(LocationActivity.this, SelectCountryActivity.class);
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
        startActivity(i);
    }

    /**
     * Fixes ForumResponse's element type to District, so Gson builds the response list as District
     * objects.
     */
    public class LocationResponse extends ForumResponse<District> {

    }
}
