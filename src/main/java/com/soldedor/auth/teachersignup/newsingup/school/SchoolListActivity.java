/*
 * Lists the schools in the district picked on the previous screen, fetched from the server one
 * page at a time and searched on the server as the user types. loadSchools sends searchQuery, page
 * and the district id, and handleResponse appends each page and stores the server's next-page
 * token in page. Reaching the bottom of the list calls loadNextPage, while each new query or close
 * resets page to "0" and empties the list. A footer row of kind load marks a pending page fetch,
 * and the add-school button passes the sign-up extras on to AddSchoolActivity.
 */
package com.soldedor.auth.teachersignup.newsingup.school;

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
import com.soldedor.auth.teachersignup.newsingup.NewSignUpMobileActivity;
import com.soldedor.auth.teachersignup.newsingup.school.addnewschool.AddSchoolActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class SchoolListActivity extends BaseActivity implements SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {

    /**
     * Sign-up details copied from the launching intent in initViews; because they are static, all
     * instances of this activity share them and they last beyond any one instance.
     */
    static String childOrgDistrictId, districtName, cndn, mobile, supportContact, password, firstName,
            lastName, email;
    @BindView(R.id.error_msg)
    TextView error_msg;
    SchoolListAdapter adapter;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.new_school)
    Button new_school;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * The rows shown by the adapter, which holds this same list; the last entry may be the load
     * footer.
     */
    ArrayList<SchoolItem> schools = null;
    /**
     * page is the server's page token: "0" for the first page and empty once no pages remain.
     * searchQuery is a single space until the user types.
     */
    String page = "0", searchQuery = " ";
    /**
     * True while a footer fetch is pending; hideLoadingItem removes the footer only when this is
     * set.
     */
    Boolean loading = false;

    @Override
    public void initViews() {
        setupToolbar("School", null, true);

        childOrgDistrictId = getIntent().getStringExtra("childOrgDistrictId");
        districtName = getIntent().getStringExtra("districtname");
        cndn = getIntent().getStringExtra("cndn");
        mobile = getIntent().getStringExtra("mobile");
        supportContact = getIntent().getStringExtra("support");
        password = getIntent().getStringExtra("password");

        firstName = getIntent().getStringExtra("fname");
        lastName = getIntent().getStringExtra("lname");
        email = getIntent().getStringExtra("email");
        setupSearchView();

        schools = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new SchoolListAdapter(schools);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page "0" only when the network is up. Otherwise it stops
                // the spinner, drops the footer and shows a snackbar.
                if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                    page = "0";
                    loadSchools();
                } else {
                    reload.setRefreshing(false);
                    hideLoadingItem();
                    SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.att_parent), "No internet connection.");
                }
            }
        });
        // Posting runs the first load after initViews returns, once the views are attached.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadSchools();
            }
        });

        mlistView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the list can still scroll up but not down, meaning it sits at the
                // bottom of content taller than the screen; a first page that fits on screen never
                // triggers it.
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }
        });

    }

    /**
     * The screen a tapped school opens with the sign-up extras: the teacher's mobile and password
     * step.
     */
    public Class<?> schoolConfirmScreen() {
        return NewSignUpMobileActivity.class;
    }

    @OnClick
    public void addSchool() {
        // The extras are read again from the intent rather than from the static copies, and passed
        // on under the same keys.
        Intent map = new Intent(this, AddSchoolActivity.class);
        map.putExtra("childOrgDistrictId", getIntent().getStringExtra("childOrgDistrictId"));
        map.putExtra("districtname", getIntent().getStringExtra("districtname"));
        map.putExtra("cndn", getIntent().getStringExtra("cndn"));
        map.putExtra("mobile", getIntent().getStringExtra("mobile"));
        map.putExtra("support", getIntent().getStringExtra("support"));
        map.putExtra("password", getIntent().getStringExtra("password"));
        map.putExtra("fname", getIntent().getStringExtra("fname"));
        map.putExtra("lname", getIntent().getStringExtra("lname"));
        map.putExtra("email", getIntent().getStringExtra("email"));
        startActivity(map);
    }

    private void setupSearchView() {
        // Restyles SearchView's inner text field and plate through their framework ids, then
        // expands the view without focus so the keyboard stays down.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));
        id = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        mSearchView.findViewById(id).setBackgroundResource(android.R.color.white);
        mSearchView.setIconified(false);

        mSearchView.setQueryHint("Find Your School");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
    }

    @Override
    public boolean onClose() {
        // Closing the search goes back to the unfiltered list: the query returns to a single space
        // and the first page is loaded into an empty list.
        searchQuery = " ";
        page = "0";
        schools.clear();
        adapter.notifyDataSetChanged();
        loadSchools();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchQuery = newText;
        page = "0";
        schools.clear();
        adapter.notifyDataSetChanged();
        loadSchools();
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // The same reset as a text change, applied to the submitted query.
        searchQuery = query;
        page = "0";
        schools.clear();
        adapter.notifyDataSetChanged();
        loadSchools();
        return false;
    }


    private void loadNextPage() {
        // An empty page token means the server has no more pages, so nothing is requested.
        if (!page.equals("")) {
            showLoadingItem();
            loadSchools();
        }
    }

    public void hideLoadingItem() {
        // Removes the footer only if it is the last row. notifyItemRemoved gets the new size,
        // which equals the removed row's index: with 5 rows and the footer at index 4, removing it
        // leaves size 4 and notifies position 4.
        if (loading) {
            loading = false;
            if (schools.size() > 0) {
                if (schools.get(schools.size() - 1).getKind().equals("load")) {
                    schools.remove(schools.size() - 1);
                    adapter.notifyItemRemoved(schools.size());
                }
            }
        }
    }

    public void showLoadingItem() {
        loading = true;
        // Adds one footer row unless the last row already is one, so repeated scroll events don't
        // stack footers. If the last row's getKind() returns null, the call lands in the catch
        // block, which adds the footer as well.
        if (schools.size() > 0) {
            try {
                if (!schools.get(schools.size() - 1).getKind().equals("load")) {
                    schools.add(new SchoolItem("load"));
                    adapter.notifyItemInserted(schools.size() - 1);
                }
            } catch (NullPointerException npe) {
                schools.add(new SchoolItem("load"));
                adapter.notifyItemInserted(schools.size() - 1);
            }
        } else {
            schools.add(new SchoolItem("load"));
            adapter.notifyItemInserted(schools.size() - 1);
        }

    }

    private void loadSchools() {
        // The query is captured when the request is sent, so the success callback can ignore a
        // reply once searchQuery has changed.
        final String requestQuery = searchQuery;
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getSchoolList(searchQuery, page, getIntent().getStringExtra("childOrgDistrictId")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null && requestQuery.equals(searchQuery)) {
                            error_msg.setVisibility(View.GONE);
                            handleResponse(element.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        // Errors are not checked against the current query; they stop the spinner,
                        // drop the footer and show the message only if the list is empty.
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            hideLoadingItem();
                            showError(message);
                        }
                    }
                });
    }

    private void handleResponse(String response) {
        SchoolListResponse attReponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response,
                SchoolListResponse.class);
        // first stop refreshing animation
        reload.setRefreshing(false);
        hideLoadingItem();
        // now check status in response
        if (attReponse.getType2().toLowerCase().equals("success")) {
            // skip if this page has already been loaded
            if (!page.equals(attReponse.getNextPage())) {
                error_msg.setVisibility(View.GONE);
                // The first page clears the old rows before adding; later pages are appended. For
                // example, page "0" with next page "1" replaces the list and sets page to "1",
                // while a reply whose next page equals the page just requested is skipped.
                if (page.equals("0")) {
                    schools.removeAll(schools);
                }
                schools.addAll(attReponse.getResponse());
                adapter.notifyDataSetChanged();
                // remember the next page so we don't fetch the same data again
                page = attReponse.getNextPage();
            }
        } else {
            // A non-success status empties the list, which lets showError display the server's
            // message.
            schools.removeAll(schools);
            adapter.notifyDataSetChanged();
            showError(attReponse.getMessage());
        }
    }

    private void showError(String message) {
        // A message appears only over an empty list; when rows are loaded they stay visible and no
        // error is shown.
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
    public int getLayoutId() {
        return R.layout.activity_school_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * The type that Gson fills, with SchoolItem rows as its response items.
     */
    public class SchoolListResponse extends ForumResponse<SchoolItem> {

    }

}
