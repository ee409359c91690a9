/*
 * Shows a searchable, pull-to-refresh, endlessly scrolling list of online-teacher videos, plus a
 * button that leads to asking a question. Each reload path (search submit, text change, search
 * close, swipe refresh) cancels the pending call, resets offset to 0, clears items and calls
 * fetchTeacherOnline; reaching the bottom of the list calls loadMore for the next page.
 * fetchTeacherOnline records its call in teacherOnlineCall, and the callbacks act only while their
 * call is still that one, so answers to replaced requests are dropped. handleResponse appends the
 * page, stores the total count and moves offset forward by 15.
 */
package com.soldedor.teacheronline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.askteacher.AskTeacherActivity;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

import retrofit2.Call;

public class TeacheOnlineSearchActivity extends BaseActivity {

    TeacheOnlineAdapter adapter;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * Shared with the adapter by reference; it is created in initViews after the listeners are
     * registered, and those listeners only touch it once they fire.
     */
    ArrayList<TeacheOnlineItem> items = null;
    /**
     * offset is the start of the next page sent to the server; totalCount is the count the server
     * gave with the last successful page.
     */
    int totalCount = 0, offset = 0;
    /**
     * True while a request is in flight, so further scroll events do not start a second page load.
     */
    Boolean loading = false;
    @BindView(R.id.askbtn)
    Button askbtn;
    String query = "";
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    /**
     * The most recent request; the callbacks compare against it to ignore responses from cancelled
     * or superseded calls.
     */
    Call<JsonObject> teacherOnlineCall;

    @Override
    public void initViews() {
        setupToolbar(LandingLabels.getTeachersOnlineLabel(this), null, true);
        searchView.setVoiceSearch(false);
        // When the tempSel preference equals TO, it switches both this label and the screen that
        // askTeacher opens.
        if (getStringPref("tempSel").equals("TO")) {
            askbtn.setText("Ask Questions, Get Answers");
        } else {
            askbtn.setText("Ask Question to teachers online");
        }
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                query = s;
                offset = 0;
                if (teacherOnlineCall != null)
                    teacherOnlineCall.cancel();
                items.clear();
                fetchTeacherOnline();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                query = s;
                offset = 0;
                if (teacherOnlineCall != null)
                    teacherOnlineCall.cancel();
                items.clear();
                fetchTeacherOnline();
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                query = "";
                offset = 0;
                if (teacherOnlineCall != null)
                    teacherOnlineCall.cancel();
                items.clear();
                fetchTeacherOnline();
            }
        });
        items = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new TeacheOnlineAdapter(items);
        mlistView.setAdapter(adapter);
        mlistView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reached the bottom of the list: request the next page
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }
        });
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                if (teacherOnlineCall != null)
                    teacherOnlineCall.cancel();
                items.clear();
                adapter.notifyDataSetChanged();
                fetchTeacherOnline();
            }
        });

        // Queues the first page load on the refresh layout's message queue, so it runs after
        // initViews has returned.
        reload.post(new Runnable() {

            @Override
            public void run() {
                                fetchTeacherOnline();
            }
        });
    }

    public void loadMore() {
        // With totalCount 40, pages load at offsets 0, 15 and 30; the third success moves offset
        // to 45, which is above 40, so further bottom-of-list scrolls do nothing.
        if (!loading && offset <= totalCount) {
            fetchTeacherOnline();
        }
    }

    @OnClick(R.id.askbtn)
    public void askTeacher() {
        if (getStringPref("tempSel").equals("TO")) {
            startActivity(new Intent(TeacheOnlineSearchActivity.this, ForumActivity.class));
        } else {
            startActivity(new Intent(TeacheOnlineSearchActivity.this, AskTeacherActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        Drawable newIcon = DrawableCompat.wrap(menu.findItem(R.id.action_search).getIcon());
        DrawableCompat.setTint(newIcon, ContextCompat.getColor(this, android.R.color.black));
        menu.findItem(R.id.action_search).setIcon(newIcon);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    private void fetchTeacherOnline() {
        loading = true;
        reload.setRefreshing(true);
        // Sends the fixed client tag APP, the teacheronlinetype preference, the current query, the
        // offset as a string, and the Subjectid and chapterid extras from the launching intent.
        final Call<JsonObject> call = AppController.apiServiceFor(getActivityContext())
                .getTeacherOnline("APP", getStringPref("teacheronlinetype"),
                        query, offset + "", getIntent().getStringExtra("Subjectid"), getIntent().getStringExtra("chapterid"));
        teacherOnlineCall = call;
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(call)
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseContent) {
                        // Skips the result when a newer call has replaced this one; loading is
                        // cleared only after the response has been applied.
                        if (getActivityContext() != null && call == teacherOnlineCall) {
                            handleResponse(responseContent.toString());
                            loading = false;
                        }
                    }

                    @Override
                    public void onError(String message, String errorFlag, int statusCode) {
                        if (getActivityContext() != null && call == teacherOnlineCall) {
                            reload.setRefreshing(false);
                            loading = false;
                            showError(message);
                        }
                    }
                });
    }

    private void handleResponse(String response) {
        // The reply is turned from a JsonObject back into text and parsed again into the typed
        // SearchResponse wrapper.
        SearchResponse searchResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, SearchResponse.class);
        reload.setRefreshing(false);
        // On success the page is appended and offset grows by the page size of 15, so the next
        // request starts after the rows already shown.
        if (searchResponse.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            items.addAll((searchResponse.getResponse().getVideos()));
            adapter.notifyDataSetChanged();
            totalCount = searchResponse.getResponse().getCount();
            offset = offset + 15;
        } else {
            // A failure reply is shown only when nothing is listed yet; if rows are already
            // loaded, the list stays as it is.
            if (items.isEmpty()) {
                items.removeAll(items);
                adapter.notifyDataSetChanged();
                showError(searchResponse.getMessage());
            }
        }
    }

    private void showError(String message) {
        // The error stays hidden while any rows are listed, so a failed next-page load does not
        // cover the results already shown.
        if (items.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        // The back action first closes an open search view; only when the search view is closed
        // does it finish the activity.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teache_online_search;
    }

    @Override
    public Activity getActivityContext() {
        return TeacheOnlineSearchActivity.this;
    }

    /**
     * Concrete type for Gson that binds the generic ApiResponse envelope to
     * TeacheOnlineListResponse; getType, getMessage and getResponse read its status, message and
     * payload.
     */
    public class SearchResponse extends ApiResponse<TeacheOnlineListResponse> {
    }
}
