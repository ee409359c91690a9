/*
 * Shows a paged feed of creation posts in a RecyclerView, narrowed by a scope chosen in a bottom
 * sheet of radio buttons and a category chosen in a dialog. fetchPosts sends the current cursor
 * dates, scope and category. handleResponse either rebuilds the list (after reloadFeeds sets
 * freshLoad) or appends to it, keeping only posts whose status is "y". The feeds list is the same
 * instance the adapter draws from. It can begin with a "new" placeholder row and, while a page
 * loads, end with a "load" row. A realtime subscription reveals the update banner, and tapping
 * that banner reloads from the top.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.AppConfig;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class CreationActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.linear_layout_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;
    @BindView(R.id.all_btn)
    RadioButton all_btn;
    @BindView(R.id.all_school)
    RadioButton all_school;
    @BindView(R.id.all_class)
    RadioButton all_class;
    @BindView(R.id.me_btn)
    RadioButton me_btn;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.backdrop)
    View backdrop;
    @BindView(R.id.update)
    TextView update;
    ApiCallHandler postsRequest;
    LinearLayoutManager layoutManager;
    BottomSheetBehavior bottomSheet;
    /**
     * These are paging cursors, and a single space is the unset marker. The scroll listener pages
     * only while olderDate is not exactly " ". reloadFeeds resets olderDate to "", so paging is
     * allowed again after a reload.
     */
    String newerDate = " ";
    String olderDate = "";
    /**
     * The adapter holds this same list, so every add, remove or clear must be followed by the
     * matching adapter notify call.
     */
    ArrayList<FeedObject> feeds = null;
    CreationAdapter adapter;
    /**
     * loading is true from fetchPosts until either callback runs. hasMore is cleared on an empty
     * page and set back to true by reloadFeeds. freshLoad makes the next successful
     * response rebuild the list instead of appending to it.
     */
    Boolean loading = false, hasMore = true, freshLoad = false;
    /**
     * Scope is one of "ALL", "MYSCHOOL", "MYCLASS" or "ONLYME". Category is "ALL" or one of the
     * dialog's values. Both go into the request unchanged.
     */
    String scope = "ALL", category = "ALL";

    /**
     * This is static, so the value from the most recent initViews is shared by every instance. It
     * is null until initViews runs, and initFeedList and onCreateOptionsMenu unbox it.
     */
    public static Boolean asParent;
    com.pusher.client.Pusher pusher;
    /**
     * It is taken from the last successful response and sent to the profile screen as JSON. It is
     * null before the first success.
     */
    RatingSummary selectedStudent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creation;
    }

    @Override
    public void initViews() {
        setupToolbar(LandingLabels.getCreationsLabel(this), null, true);
        try {
            // This must run before initFeedList below, which unboxes asParent to decide whether to
            // add the "new" row.
            asParent = getIntent().getBooleanExtra("asParent", false);
        } catch (NullPointerException e) {
            asParent = false;
        }

        // Each label uses "\n" to put a title line and a subtitle line inside one radio button.
        // The wording depends on the "isparent" preference.
        if (getBooleanPref("isparent")) {
            all_btn.setText("All \nAll Students");
            all_school.setText("My child's school \nAll students of my child's school");
            all_class.setText("My child's grade \nAll students of my child's grade");
            me_btn.setText("Only from my child");
        } else {
            all_btn.setText("All \nAll Students");
            all_school.setText("My School \nAll students of my school");
            all_class.setText("My Class \nAll students of my class");
            me_btn.setText("Only Me");
        }

        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, as inside a CoordinatorLayout.
        bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);
        // The list is created and seeded before the adapter is built, so the adapter receives the
        // populated instance.
        feeds = new ArrayList<>();
        initFeedList();
        layoutManager = new LinearLayoutManager(getActivityContext());
        mlistView.setLayoutManager(layoutManager);
        adapter = new CreationAdapter(CreationActivity.this, feeds);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top refreshes, and only when no request is in flight.
                if (!loading && direction == SwipyRefreshLayoutDirection.TOP) {
                    if (!feeds.isEmpty()) {
                        if (feeds.size() > 1) {
                            newerDate = feeds.get(0).getDataposteddatetime();
                            olderDate = " ";
                        }
                    }
                    reloadFeeds();
                } else {
                    reload.setRefreshing(false);
                }
            }

        });


        mlistView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, so this
                // fires at the bottom. On an empty list, get(-1) throws and the catch turns the
                // scroll into a no-op. A trailing "load" row blocks paging while a page is in
                // flight, and a trailing "new" row blocks it when only the header is shown.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        if (!olderDate.equals(" ")) {
                            if (!feeds.get(feeds.size() - 1).getUid().equals("load") && !feeds.get(feeds.size() - 1).getUid().equals("new")) {
                                loadMore();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        // Posting defers the first fetch until the layout is attached, so the refresh spinner can
        // show. That first request uses the default cursors, " " and "".
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                fetchPosts();
            }
        });

        // This puts the radio group in step with scope. On a fresh instance scope is "ALL", so the
        // default branch runs.
        switch (scope) {
            case "MYSCHOOL":
                group.check(all_school.getId());
                break;
            case "ONLYME":
                group.check(me_btn.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            default:
                group.check(all_btn.getId());
                break;
        }
        com.pusher.client.PusherOptions options = new com.pusher.client.PusherOptions();
        options.setCluster("ap2");
        pusher = new com.pusher.client.Pusher(getString(R.string.pusheridcreation), options);
        // The event callback arrives off the main thread, hence runOnUiThread. It only shows the
        // banner, and the reload waits for a tap on notifychange.
        pusher.subscribe("creation").bind("data_update", new com.pusher.client.channel.SubscriptionEventListener() {
            @Override
            public void onEvent(String s, String s1, String s2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        pusher.connect();
    }

    /**
     * The row is removed only when the last row is the "load" marker. After removal, feeds.size()
     * equals the old last index: with five rows, "load" at index 4 is removed, the size becomes 4,
     * and position 4 is notified.
     */
    public void removeLoadingItem() {
        if (feeds.size() > 0) {
            if (feeds.get(feeds.size() - 1).getUid().equals("load")) {
                feeds.remove(feeds.size() - 1);
                adapter.notifyItemRemoved(feeds.size());
            }
        }
    }

    /**
     * This adds at most one trailing "load" row. An empty list always gets one. The inserted index
     * is the new size minus one.
     */
    public void addLoadingItem() {
        if (feeds.size() > 0) {
            if (!feeds.get(feeds.size() - 1).getUid().equals("load")) {
                feeds.add(new FeedObject("load"));
                adapter.notifyItemInserted(feeds.size() - 1);
            }
        } else {
            feeds.add(new FeedObject("load"));
            adapter.notifyItemInserted(feeds.size() - 1);
        }
    }

    /**
     * The cursors are reset and freshLoad is set, so the next success replaces the list instead of
     * appending to it. An in-flight request is cancelled first so its late reply does not land.
     */
    private void reloadFeeds() {
        freshLoad = true;
        hasMore = true;
        newerDate = " ";
        olderDate = "";
        if (loading && postsRequest != null) {
            postsRequest.cancel();
        }
        reload.setRefreshing(true);
        fetchPosts();
    }

    /**
     * While a request is in flight or hasMore is false, this only stops the spinner. Otherwise the
     * cursor moves to the last row's posted time and a "load" row is shown instead of the pull
     * spinner.
     */
    public void loadMore() {
        if (loading || !hasMore) {
            reload.setRefreshing(false);
        } else {
            if (!feeds.isEmpty()) {
                newerDate = " ";
                olderDate = feeds.get(feeds.size() - 1).getDataposteddatetime();
            }
            addLoadingItem();
            fetchPosts();
        }
    }

    /**
     * The list is cleared and the "new" header row is added back, unless the creationpermission
     * preference trims to "6", the screen is opened as a parent, or the tutorial category is
     * active.
     */
    public void initFeedList() {
        feeds.clear();
        if (!getStringPref("creationpermission").trim().equals("6")) {
            if (!asParent && !CategoryHashes.isTutorialCategory()) {
                // leading "new" row for creating a post
                feeds.add(new FeedObject("new", "new"));
            }
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }


    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // App code "T" always gets the teacher menu. Otherwise asParent picks between the filter
        // menu and the parent menu.
        if (AppConfig.getAppCode().equals("T")) {
            getMenuInflater().inflate(R.menu.creationteacher, menu);
        } else {
            if (!asParent) {
                getMenuInflater().inflate(R.menu.creationfilter, menu);
            } else {
                getMenuInflater().inflate(R.menu.creationasparent, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                finish();
                break;
            case R.id.action_cat:
                showCategoryDialog();
                break;
            case R.id.action_filter:
                expandBottomSheet();
                break;
            case R.id.action_profile:
                openProfile();
                break;
            // Any item not listed here, including unknown ids, closes the screen.
            default:
                finish();
                break;
        }
        return true;
    }

    private void openProfile() {
        Intent activityIntent = new Intent(this, StudentRatingProfile.class);
        // selectedStudent is sent as a Gson JSON string under "object". It comes from the latest
        // successful response.
        activityIntent.putExtra("object", AppController.fromActivity(this).getGson().toJson(selectedStudent));
        Logger.log("TAGviewProfile: " + AppController.fromActivity(this).getGson().toJson(selectedStudent));
        startActivity(activityIntent);
    }

    public void showCategoryDialog() {
        new com.cocosw.bottomsheet.BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
                .title("Show me")
                .sheet(R.menu.creationcat)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is compared with menu item ids from R.menu.creationcat. An id not
                        // listed leaves the category unchanged.
                        switch (which) {
                            case R.id.all:
                                setCategory("ALL");
                                break;
                            case R.id.drawing:
                                setCategory("DRAWING");
                                break;
                            case R.id.story:
                                setCategory("STORY");
                                break;
                            case R.id.poem:
                                setCategory("POEM");
                                break;
                            case R.id.essays:
                                setCategory("ESSAY");
                                break;
                            case R.id.preview:
                                setCategory("PLACE");
                                break;
                            case R.id.mreview:
                                setCategory("MOVIE");
                                break;
                            case R.id.breview:
                                setCategory("BOOK");
                                break;
                        }
                    }
                })
                .show();

    }

    /**
     * This sets category even though the parameter is named scope. The sequence cancels any
     * request, where the catch absorbs a null postsRequest before the first fetch. It then resets
     * the rows to the header and notifies, so the old rows disappear at once, and finally reloads.
     */
    private void setCategory(String scope) {
        category = scope;
        try {
            postsRequest.cancel();
        } catch (Exception e) {
        }
        initFeedList();
        adapter.notifyDataSetChanged();
        reloadFeeds();
    }

    /**
     * This follows the same cancel, reset and reload sequence as setCategory, and also collapses
     * the filter sheet.
     */
    private void setScope(String scope) {
        this.scope = scope;
        try {
            postsRequest.cancel();
        } catch (Exception e) {
        }
        initFeedList();
        adapter.notifyDataSetChanged();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        reloadFeeds();
    }

    private void expandBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick
    public void all_btn() {
        setScope("ALL");
    }

    @OnClick
    public void all_school() {
        setScope("MYSCHOOL");
    }

    @OnClick
    public void backdrop() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick
    public void all_class() {
        setScope("MYCLASS");
        scope = "MYCLASS";
    }

    @OnClick
    public void me_btn() {
        setScope("ONLYME");
    }

    /**
     * loading is set before the call is queued, and postsRequest keeps the handle so reloadFeeds
     * and the setters can cancel it. The request reads the cursor, scope and category fields as
     * they stand at this moment.
     */
    private void fetchPosts() {
        hideError();
        loading = true;


        postsRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getposts(asParent, newerDate, olderDate, scope, category, null))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject body) {
                        if (getActivityContext() != null) {
                            // The "load" row is dropped before new items are appended, so they
                            // follow the real rows. loading is cleared only after handleResponse
                            // has updated the list.
                            removeLoadingItem();
                            handleResponse(body.toString());
                            loading = false;
                        }
                    }

                    @Override
                    public void onError(String body, String type, int code) {
                        if (getActivityContext() != null) {
                            // The error text is shown only if the list is empty or holds just the
                            // header (see showError). Otherwise the rows already loaded stay
                            // visible.
                            removeLoadingItem();
                            reload.setRefreshing(false);
                            loading = false;
                            error_msg.setType(type);
                            showError(body);
                        }
                    }
                });
    }

    private void handleResponse(String body) {
        // The type check is case-insensitive. An empty creations page sets hasMore to false, which
        // stops further paging.
        CreationResponse resp = AppController.fromActivity(getActivityContext()).getGson().fromJson(body, CreationResponse.class);
        reload.setRefreshing(false);
        if (resp.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            selectedStudent = resp.getResponse().getChildPosition();
            if (resp.getResponse().getCreations().isEmpty()) {
                hasMore = false;
            }

            if (freshLoad) {
                initFeedList();
                freshLoad = false;
            }
            // The filter keeps only status "y", ignoring case. For a page of 10 with 3 marked "n",
            // 7 rows are added. hasMore looks at the unfiltered page, so a page made up only of
            // "n" posts still allows another load.
            for (FeedObject instance : resp.getResponse().getCreations()) {
                if (instance.getStatus().toLowerCase().equals("y")) {
                    feeds.add(instance);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // The list is reset only when olderDate is the single-space marker. In every other
            // case the rows already shown remain under the error.
            if (olderDate.equals(" ")) {
                initFeedList();
            }
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(resp.getMessage());
        }
    }

    /**
     * The message is shown only when there is nothing else to see, meaning an empty list or just
     * the "new" header. Otherwise it is dropped.
     */
    private void showError(String err) {
        if (feeds.isEmpty() || (hasOnlyNewItem())) {
            error_msg.setError(err);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }

    private boolean hasOnlyNewItem() {
        return feeds.size() == 1 && feeds.get(0).getUid().equals("new");
    }

    /**
     * The banner is hidden and the list scrolled to the top before reloading, so the rebuilt list
     * is seen from its first row.
     */
    @OnClick
    public void notifychange() {
        update.setVisibility(View.GONE);
        layoutManager.scrollToPosition(0);
        reloadFeeds();
    }

    private void hideError() {
        error_msg.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request 1 reloads everything. Request 2 replaces one row in
        // place with the stored FeedObject whose mycreationsid matches updateid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    reloadFeeds();
                    break;
                case 2:
                    // A missing position is treated as nothing to update. The lookup expects a
                    // stored row with that id, and an empty result throws.
                    if (data.getIntExtra("position", -1) != -1) {
                        feeds.set(data.getIntExtra("position", 0), FeedObject.find(FeedObject.class, "mycreationsid = ?", data.getStringExtra("updateid")).get(0));
                        adapter.notifyDataSetChanged();
                    }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This is the Gson target type for handleResponse, with CreationFeedResponse as the payload
     * behind getResponse().
     */
    public class CreationResponse extends ApiResponse<CreationFeedResponse> {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created in initViews, so that method must have run before the activity is
        // destroyed.
        pusher.disconnect();
    }
}
