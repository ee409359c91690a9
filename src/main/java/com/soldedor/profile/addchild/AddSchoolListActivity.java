/*
 * Lists schools for a district page by page from the server, with search and load-more on scroll,
 * and lets the user add a new school or skip ahead. loadSchools sends the current searchQuery,
 * nextPage cursor and selectedDistrictId. handleSchoolResponse either replaces the list for page
 * "0" or appends to it, then stores the server's next cursor. Each search change resets the cursor
 * and list before loading again. A trailing "load" placeholder row marks a page fetch in progress.
 * A new school, returned under request 1, is passed back to the caller with the district. In
 * "changeprofile" mode a district picked under request 2 reloads the list.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.school.SchoolItem;
import com.soldedor.auth.school.SchoolListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.DistrictforProfileActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class AddSchoolListActivity extends BaseActivity
        implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    /**
     * Static, so every instance of this screen shares it; initViews overwrites it from the
     * starting intent and a district pick replaces it.
     */
    static String selectedDistrictId;
    /** The name of selectedDistrictId's district: the started one, then each one picked. */
    String selectedDistrictName;
    @BindView(R.id.new_school)
    Button new_school;

    @BindView(R.id.select_district)
    Button select_district;

    @BindView(R.id.skip_btn)
    Button skip_btn;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.searchView)
    SearchView mSearchView;

    SchoolListAdapter schoolAdapter;
    ArrayList<SchoolItem> schools = null;
    /**
     * Paging cursor sent with each request. "0" asks for the first page, the server's next-page
     * value is stored after each page, and an empty string stops loadNextPage.
     */
    String nextPage = "0";
    /**
     * Sent as the search text; it starts as a single space and onClose sets it back to one.
     */
    String searchQuery = " ";
    /**
     * True from showLoadMore until hideLoadMore, while the trailing placeholder row may be in
     * schools.
     */
    Boolean loadingMore = false;
    /**
     * Static like selectedDistrictId. initViews sets it from the "callFrom" extra and maps null to
     * a space, so later equals and trim calls never see null.
     */
    static String callFrom=" ";

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {

        setupToolbar("School", null, true);
        // The district button stays hidden unless the screen was started in "changeprofile" mode.
        select_district.setVisibility(View.GONE);
        setupSearchView();
        callFrom=getIntent().getStringExtra("callFrom");
        if (callFrom==null){
            callFrom=" ";
        }
        // "changeprofile" shows the district button with the saved district name. It also makes
        // every successful first-page load clear the list first.
        if(callFrom.trim().equals("changeprofile")){

            select_district.setText(getStringPref("childOrgDistrictName"));
            select_district.setVisibility(View.VISIBLE);
            setScreenTitle("Select School");

        }
        selectedDistrictId = getIntent().getStringExtra("childOrgDistrictId");
        selectedDistrictName = getIntent().getStringExtra("districtname");
        schools = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        schoolAdapter = new SchoolListAdapter(schools, getActivityContext());
        mlistView.setAdapter(schoolAdapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page only when a network is available.
                // Otherwise it stops the spinner, drops the placeholder and shows a snackbar.
                if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                    nextPage = "0";
                    loadSchools();
                } else {
                    reload.setRefreshing(false);
                    hideLoadMore();
                    SnackbarHelper.
                            showErrorSnackbar(getActivityContext(),
                                    findViewById(R.id.att_parent),
                                    "No internet connection.");
                }
            }
        });
        // Posting to the refresh layout runs the first load once the view is attached, with the
        // cursor still at "0".
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSchools();
            }
        });
        mlistView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reached the bottom after scrolling: fetch the next page
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    @OnClick(R.id.new_school)
    public void addSchool() {
        Intent i = new Intent(this, AddChildSchoolActivity.class);
        if (callFrom.equals("login")) {
            startActivity(i.putExtra("callFrom", callFrom));
        }else {

            startActivityForResult(i, 1);
        }
    }

    @OnClick(R.id.skip_btn)
    public void skip_btn() {
        Intent intent = new Intent(  getActivityContext(), LandingActivity.class);
        intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK) ;
        startActivity(intent);
    }
    private void setupSearchView() {
        // Same platform lookups as the district screen: the inner text field gets the light font
        // and the plate a white background. The search view starts expanded but without focus.
        int id = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));
        int plateId = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(plateId);
        searchPlate.setBackgroundResource(android.R.color.white);
        mSearchView.setIconified(false);
        if (getBooleanPref("isparent"))
            mSearchView.setQueryHint("Find your School Name?");
        else
            mSearchView.setQueryHint("Find your School Name?");

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();


    }


    @Override
    public boolean onClose() {
        searchQuery = " ";
        nextPage = "0";
        schools.clear();
        schoolAdapter.notifyDataSetChanged();
        loadSchools();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {

        searchQuery = s;
        nextPage = "0";
        schools.clear();
        schoolAdapter.notifyDataSetChanged();
        loadSchools();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        searchQuery = s;
        nextPage = "0";

        schools.clear();
        schoolAdapter.notifyDataSetChanged();
        loadSchools();
        return false;
    }

    private void loadNextPage() {
        // Adds the placeholder and fetches the page in nextPage, unless the server has signalled
        // the end with an empty cursor.
        if (!nextPage.equals("")) {
            showLoadMore();
            loadSchools();
        }
    }


    // Removes the trailing "load" placeholder item, if shown
    public void hideLoadMore() {
        // Only acts while loadingMore is set, and removes the last row only if it is the "load"
        // placeholder.
        if (loadingMore) {
            loadingMore = false;
            if (schools.size() > 0) {


                if ((schools.get(schools.size() - 1)).getTag().equals("load")) {
                    schools.remove(schools.size() - 1);
                    // After the removal, size equals the index the placeholder had, so this is the
                    // removed position.
                    schoolAdapter.notifyItemRemoved(schools.size());
                }
            }
        }
    }

    // Appends a "load" placeholder item at the end of the list
    public void showLoadMore() {
        loadingMore = true;
        // Does not add a second placeholder when the last row already is one.
        if (schools.size() > 0) {
            try {
                if (!(schools.get(schools.size() - 1)).getTag().equals("load")) {
                    schools.add(new SchoolItem("load"));
                    schoolAdapter.notifyItemInserted(schools.size() - 1);
                }
            } catch (NullPointerException e) {
                // A last row with a null tag makes equals throw; that row is then treated as not a
                // placeholder, and one is added.
                schools.add(new SchoolItem("load"));
                schoolAdapter.notifyItemInserted(schools.size() - 1);
            }
        } else {
            schools.add(new SchoolItem("load"));
            schoolAdapter.notifyItemInserted(schools.size() - 1);
        }
    }

    private void loadSchools() {
        // Captures the query this request is for, so a response can be matched against the text
        // typed since.
        final String requestedQuery = searchQuery;
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getSchoolList(
                                searchQuery,
                                nextPage,
                                selectedDistrictId
                        ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject redundantl) {
                        if (getActivityContext() == null)
                            return;
                        // For example, typing "a" then "ab" sends two requests; when the answer
                        // for "a" arrives, searchQuery is "ab", so it is ignored.
                        if (!requestedQuery.equals(searchQuery))
                            return;
                        // In "changeprofile" mode the list is emptied before a first-page
                        // response, and later pages add to the rows.
                        if (callFrom.trim().equals("changeprofile") && nextPage.equals("0")){
                            schools.clear();
                            schoolAdapter.notifyDataSetChanged();
                        }
                        handleSchoolResponse(redundantl.toString());
                    }

                    @Override
                    public void onError(String message, String error_type, int errorCode) {
                        if (getActivityContext() == null)
                            return;
                        reload.setRefreshing(false);
                        hideLoadMore();
                        showError(message);
                    }


                });
    }

    private void handleSchoolResponse(String response) {
        // Parses the page and stops both spinners. On success, page "0" replaces the list and
        // later pages append.
        SchoolListActivity.SchoolListResponse schoolListResponse =
                AppController.fromActivity(getActivityContext()).getGson()
                        .fromJson(response, SchoolListActivity.SchoolListResponse.class);
        reload.setRefreshing(false);
        hideLoadMore();
        if (schoolListResponse.getStatus().toLowerCase().equals("success")) {
            // A page is applied only when the server's next cursor differs from the current one.
            // For example, with nextPage "0" and a returned "1", the list is replaced and nextPage
            // becomes "1"; a second answer that again returns "0" while at "0" is ignored.
            if (!nextPage.equals(schoolListResponse.getNextPage())) {
                error_msg.setVisibility(View.GONE);
                if (nextPage.equals("0")) {
                    schools.removeAll(schools);
                }
                schools.addAll(schoolListResponse.getData());
                schoolAdapter.notifyDataSetChanged();

                nextPage = schoolListResponse.getNextPage();
            }
        } else {
            // Any non-success status empties the list, so showError always gets to display the
            // message.
            schools.removeAll(schools);
            schoolAdapter.notifyDataSetChanged();
            showError(schoolListResponse.getMessage());
        }

    }

    private void showError(String message) {
        // The message only replaces an empty list; rows already shown are kept without an error.
        if (schools.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {


            switch (requestCode) {
                // New school added
                case 1:
                    Intent i = new Intent();

                    // A new school is returned with the district the schools are listed for: the
                    // one this screen was started with, or the one picked since.
                    i.putExtra("childOrgDistrictId", selectedDistrictId);
                    i.putExtra("districtname", selectedDistrictName);

                    i.putExtra("orgid", data.getStringExtra("orgid"));
                    i.putExtra("orgname", data.getStringExtra("orgname"));
                    i.putExtra("orgaddress", data.getStringExtra("orgaddress"));
                    setResult(RESULT_OK, i);
                    finish();
                    break;
                // Another district selected
                case 2:
                    // Changing district resets the cursor so the reload starts at page "0" and
                    // replaces the previous district's rows.
                    selectedDistrictId = data.getStringExtra("childOrgDistrictId");
                    selectedDistrictName = data.getStringExtra("districtname");
                    nextPage = "0";

                    select_district.setText(data.getStringExtra("districtname"));
                    loadSchools();
                    break;
            }

        }
    }



    @OnClick(R.id.select_district)
    public void select_district() {
        startActivityForResult(new Intent(getActivityContext(), DistrictforProfileActivity.class), 2);
    }

}
