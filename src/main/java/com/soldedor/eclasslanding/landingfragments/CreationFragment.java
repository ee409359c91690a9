/*
 * Shows a paged feed of creation posts in a RecyclerView, fetched with a scope and a category
 * filter and cached to a file so a start without network can still show the last response.
 * setupViews wires a top pull-to-refresh to refreshFeed and reaching the list's bottom to
 * loadNextPage; both set the newestDate/oldestDate cursors and then call fetchPosts, whose success
 * callback passes the raw JSON to handleResponse to append visible posts. feedItems is shared with
 * the adapter and may hold a leading "new" row and a trailing "load" row around the posts, so each
 * change to it is followed by an adapter notify. A push subscription reveals the update banner,
 * and clicking it reloads the feed from the top.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.SubscriptionEventListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.creation.CreationActivity;
import com.soldedor.creation.CreationAdapter;
import com.soldedor.creation.RatingSummary;
import com.soldedor.creation.StudentRatingProfile;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.AppConfig;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.FileStorage;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class CreationFragment extends BaseFragment {

    @BindView(R.id.iv_heart)
    ImageView iv_heart;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.app_bar)
    LinearLayout app_bar;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.linear_layout_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;
    private BottomSheetBehavior bottomSheetBehavior;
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
    private Pusher pusher;
    /**
     * Cursors passed to getposts. refreshFeed sets them to " " and "", and loadNextPage sets
     * newestDate to " " and oldestDate to the last row's posted time. The scroll listener treats
     * an oldestDate of a single space as nothing older to request.
     */
    private String newestDate = " ", oldestDate = "";
    /**
     * The same list instance is handed to the adapter in setupViews, so it is cleared and refilled
     * in place rather than replaced.
     */
    private ArrayList<FeedObject> feedItems = null;
    private CreationAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by fetchPosts and cleared by its callbacks. While true, pull-to-refresh and loadNextPage
     * do nothing except stop the spinner.
     */
    private Boolean isLoading = false;
    /**
     * Cleared only when a page comes back empty. After that, both pull-to-refresh and next-page
     * loads are ignored until the feed is refreshed.
     */
    private Boolean hasMore = true; // flag to check for end of pagination
    /**
     * Set by refreshFeed so that handleResponse clears the old rows only when the first page
     * arrives. Until then the previous rows stay on screen.
     */
    private Boolean isFirstPage = false;
    /**
     * Handler of the latest fetch. It is cancelled when scope or category change, and by
     * refreshFeed while a load is running.
     */
    private ApiCallHandler currentRequest;
    /**
     * Sent to the API as is; the radio buttons set it to ALL, MYSCHOOL, MYCLASS or ONLYME.
     */
    private String scope = "ALL";
    /**
     * Sent to the API as is; set from the category sheet in showCategoryMenu.
     */
    private String category = "ALL";
    /**
     * Child position from the last successful response. openProfile serialises it to JSON for the
     * profile screen.
     */
    private RatingSummary pagingInfo;
    /**
     * Static, so the value read in setupViews is shared by every instance. resetFeedHeader and the
     * options menu read it.
     */
    public static Boolean isParent;

    @Override
    public Activity requireHostActivity() {
        // getActivity returns null once the fragment is detached, which is why the network
        // callbacks check the result before touching views.
        return getActivity();
    }

    @Override
    public void setupViews() {
        app_bar.setVisibility(View.GONE);

        try {
            // If there is no host activity, the call chain throws NullPointerException, and the
            // catch falls back to false.
            isParent = requireHostActivity().getIntent().getBooleanExtra("asParent", false);
        } catch (NullPointerException e) {
            isParent = false;
        }

        // Labels follow the stored "isparent" preference, which is separate from the isParent flag
        // read from the intent just above.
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


        bottomSheetBehavior = BottomSheetBehavior.from(linear_layout_bottom_sheet);

        // Must come before resetFeedHeader, which clears this list and reads isParent, so both
        // must already be set here.
        feedItems = new ArrayList<FeedObject>();
        resetFeedHeader();
        layoutManager = new LinearLayoutManager(requireHostActivity());
        mlistView.setLayoutManager(layoutManager);
        adapter = new CreationAdapter(requireHostActivity(), feedItems);

        adapter.setListener(new CreationAdapter.OnLikeListener() {
            @Override
            public void onLiked() {
                animateHeart();
            }
        });
        mlistView.setAdapter(adapter);
        // A refresh starts only for a top pull with network, no load in flight and hasMore still
        // true. Every other case, including bottom pulls, just stops the spinner.
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {
                    reload.setRefreshing(false);
                    Toast.makeText(requireHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isLoading) {
                    if (hasMore) {
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            if (!feedItems.isEmpty()) {
                                if (feedItems.size() > 1) {
                                    newestDate = feedItems.get(0).getDataposteddatetime();
                                    oldestDate = " ";
                                }
                            }
                            refreshFeed();
                            return;
                        }
                    }
                }
                reload.setRefreshing(false);
            }
        });

        // Load the next page when the list is scrolled to the bottom
        mlistView.addOnScrollListener(new HideOnScrollListener() {

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot scroll further down, i.e.
                // the last row is reached.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        // No page is requested while the last row is the loading row or the "new"
                        // header. With an empty list, get(-1) throws, and the empty catch turns
                        // that into no action.
                        if (!oldestDate.equals(" ")
                                && !feedItems.get(feedItems.size() - 1).getUid().equals("load")
                                && !feedItems.get(feedItems.size() - 1).getUid().equals("new")) {
                            if (NetworkUtils.isNetworkAvailable(requireHostActivity()))
                                loadNextPage();
                        }
                    } catch (Exception e) {
                    }
                }
            }

        });

        // Posting defers the first load until the layout is attached, so the refresh spinner can
        // be shown. Without network, the cached response is shown instead.
        reload.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
                    reload.setRefreshing(true);
                    fetchPosts(); //to get posts
                } else {
                    loadCachedFeed();
                }
            }

        });


        // Checks the radio button matching the current scope; any unknown value falls back to All.
        switch (scope) {
            case "ALL":
            default:
                group.check(all_btn.getId());
                break;
            case "MYSCHOOL":
                group.check(all_school.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            case "ONLYME":
                group.check(me_btn.getId());
                break;
        }
        //Pusher
        PusherOptions options = new PusherOptions();
        options.setCluster("ap2");
        pusher = new Pusher(getString(R.string.pusheridcreation), options);

        // Events arrive off the UI thread, so the banner's visibility is changed through
        // runOnUiThread.
        pusher.subscribe("creation").bind("data_update", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, String data) {
                requireHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //this runs on ui thread
                        update.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        pusher.connect();

    }

    /**
     * Clears every row, including the header, and feeds the cached JSON through the same
     * handleResponse path as a live response. A missing or empty cache file shows the offline
     * error, which is visible because the list is now empty.
     */
    private void loadCachedFeed() {

        feedItems.clear();

        if (FileStorage.cacheFileExists(requireHostActivity(), "fileCacheCreation")) {
            String cachedResponse = FileStorage.readCacheFile(requireHostActivity(), "fileCacheCreation");
            if (TextUtils.isEmpty(cachedResponse))
                showError("No internet connected. Please reload with internet access");
            else
                handleResponse(cachedResponse);
        } else
            showError("No internet connected. Please reload with internet access");
    }


    /**
     * Removes a row only when the last row is the loading placeholder. After removal, size equals
     * the removed index. For example, with 11 rows, index 10 is removed and 10 is notified.
     */
    public void removeLoadingItem() {
        if (feedItems.size() > 0 && feedItems.get(feedItems.size() - 1).getUid().equals("load")) {
            feedItems.remove(feedItems.size() - 1);
            adapter.notifyItemRemoved(feedItems.size());
        }
    }

    /**
     * Keeps at most one trailing loading row: calling this again while the last row is already
     * "load" adds nothing.
     */
    public void addLoadingItem() {
        if (feedItems.size() > 0) {
            if (!feedItems.get(feedItems.size() - 1).getUid().equals("load")) {
                feedItems.add(new FeedObject("load"));
                adapter.notifyItemInserted(feedItems.size() - 1);
            }
        } else {
            feedItems.add(new FeedObject("load"));
            adapter.notifyItemInserted(feedItems.size() - 1);
        }


    }

    /**
     * Resets both cursors and pagination and cancels any in-flight request before fetching again.
     * The list itself is only cleared when the first page arrives, through isFirstPage.
     */
    private void refreshFeed() {
        isFirstPage = true;
        hasMore = true;
        newestDate = " ";
        oldestDate = "";
        if (isLoading) {
            if (currentRequest != null) {
                currentRequest.cancel();
            }
        }
        reload.setRefreshing(true);
        fetchPosts(); //to get posts
    }

    /**
     * The cursor is read before addLoadingItem, so it comes from the last real row and not from
     * the placeholder appended after it.
     */
    public void loadNextPage() {

        if (!isLoading && hasMore) {
            if (!feedItems.isEmpty()) {
                newestDate = " ";
                oldestDate = feedItems.get(feedItems.size() - 1).getDataposteddatetime();
            }
            addLoadingItem();
            fetchPosts();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Clears all rows and adds the "new" header row unless creationpermission is "6", the user is
     * viewing as a parent, or CategoryHashes reports the tutorial category.
     */
    public void resetFeedHeader() {
        feedItems.clear();
        if (!getStringPref("creationpermission").trim().equals("6") && !isParent && !CategoryHashes.isTutorialCategory()) {
            feedItems.add(new FeedObject("new", "new"));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu resource depends on the app code, and outside code "T" it also depends on
        // isParent.
        if (AppConfig.getAppCode().equals("T")) {
            inflater.inflate(R.menu.creationteacher, menu);
        } else {
            if (!isParent) {
                inflater.inflate(R.menu.creationfilter, menu);
            } else {
                inflater.inflate(R.menu.creationasparent, menu);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones not matched by any case.
        switch (item.getItemId()) {
            case R.id.action_filter:
                expandFilterSheet();
                break;
            case R.id.action_cat:
                showCategoryMenu();
                break;
            case R.id.action_profile:
                openProfile();
                break;
        }
        return true;
    }

    private void openProfile() {
        Intent i = new Intent(requireHostActivity(), StudentRatingProfile.class);
        // If no successful response has arrived yet, pagingInfo is null and Gson serialises it as
        // the text "null".
        i.putExtra("object", AppController.fromActivity(requireHostActivity()).getGson().toJson(pagingInfo));
        Logger.log("TAGviewProfile: "+AppController.fromActivity(requireHostActivity()).getGson().toJson(pagingInfo));
        startActivity(i);
    }

    public void showCategoryMenu() {
        new com.cocosw.bottomsheet.BottomSheet.Builder(requireHostActivity(), R.style.BottomSheet_StyleDialog)
                .title("Show me")
                .sheet(R.menu.creationcat)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each sheet item id maps to the category string sent to the API. Ids not
                        // listed here are ignored.
                        switch (which) {
                            case R.id.all:
                                changeCategory("ALL");
                                break;
                            case R.id.story:
                                changeCategory("STORY");
                                break;
                            case R.id.poem:
                                changeCategory("POEM");
                                break;
                            case R.id.essays:
                                changeCategory("ESSAY");
                                break;
                            case R.id.mreview:
                                changeCategory("MOVIE");
                                break;
                            case R.id.breview:
                                changeCategory("BOOK");
                                break;
                            case R.id.drawing:
                                changeCategory("DRAWING");
                                break;
                            case R.id.preview:
                                changeCategory("PLACE");
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * The empty catch also covers a null currentRequest. Rows are cleared at once, and the adapter
     * is notified when the new first page arrives.
     */
    private void changeCategory(String newCategory) {
        category = newCategory;
        try {
            currentRequest.cancel();
        } catch (Exception e) {

        }

        resetFeedHeader();
        refreshFeed();
    }

    /**
     * Same flow as changeCategory, but it also collapses the filter sheet so the list is visible
     * while the refresh runs.
     */
    private void changeScope(String newScope) {
        scope = newScope;
        try {
            currentRequest.cancel();
        } catch (Exception e) {

        }

        resetFeedHeader();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        refreshFeed();
    }

    private void expandFilterSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        changeScope("ALL");
    }

    @OnClick(R.id.all_school)
    public void all_school() {
        changeScope("MYSCHOOL");
    }

    @OnClick(R.id.backdrop)
    public void backdrop() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_class)
    public void all_class() {
        changeScope("MYCLASS");
        scope = "MYCLASS";
    }

    @OnClick(R.id.me_btn)
    public void me_btn() {
        changeScope("ONLYME");
    }

    /**
     * Sends the current cursors, scope and category. The cache file receives whichever page
     * arrived last, which can be a later page rather than the first. isLoading is cleared only
     * after handleResponse has added the rows.
     */
    private void fetchPosts() { //post feed
        hideError();
        isLoading = true;
        currentRequest = new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .getposts(isParent, newestDate, oldestDate, scope, category, null))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            removeLoadingItem();
                            FileStorage.writeCacheFile(requireHostActivity(), "fileCacheCreation", response.toString());
                            handleResponse(response.toString());
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (requireHostActivity() != null) {
                            removeLoadingItem();
                            reload.setRefreshing(false);
                            isLoading = false;
                            // The error type is set before showError, which displays it only when
                            // the list is empty or holds just the header.
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    /**
     * Any exception during parsing or while reading null fields ends in the offline message. An
     * empty creations list clears hasMore. Only posts whose status is "y", ignoring case, are
     * appended. For example, a page of 10 with 3 marked "n" adds 7 rows, and hasMore stays true.
     */
    private void handleResponse(String jsonBody) { //responses for post feed
        try {
            CreationActivity.CreationResponse creationPostResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson(jsonBody, CreationActivity.CreationResponse.class);
            reload.setRefreshing(false);

            if (creationPostResponse.getStatus().toLowerCase().equals("success")) { //if status is success get posts accordingly
                error_msg.setVisibility(View.GONE);

                pagingInfo=creationPostResponse.getData().getChildPosition();
                if (creationPostResponse.getData().getCreations().isEmpty()) {   //checks for how much data is left to load
                    hasMore = false;
                }

                if (isFirstPage) {      //checks if it's first page
                    resetFeedHeader();
                    isFirstPage = false;
                }

                for (FeedObject f_o : creationPostResponse.getData().getCreations()) {
                    if (f_o.getStatus().toLowerCase().equals("y")) {
                        feedItems.add(f_o);
                    }
                }

                adapter.notifyDataSetChanged();

            } else { //if post response has error
                // Rows are reset only when oldestDate holds the single-space marker. Otherwise,
                // loaded rows are kept, and showError stays silent because the list is not empty.
                if (oldestDate.equals(" ")) {
                    resetFeedHeader();
                }

                adapter.notifyDataSetChanged();
                error_msg.setType("S");
                showError(creationPostResponse.getMessage());
            }

        } catch (Exception e) {
            showError("No internet connected. Please reload with internet access");
        }
    }


    private void showError(String message) {
        // A message is shown only when no post rows are present. Otherwise it is dropped, and the
        // spinner is not stopped here.
        if (feedItems.isEmpty() || hasOnlyNewHeader()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }

    private boolean hasOnlyNewHeader() {
        // True only for a single row that is the "new" header.
        return feedItems.size() == 1 && feedItems.get(0).getUid().equals("new");
    }

    /**
     * Hides the banner raised by the push event, scrolls to the top and reloads the first page.
     */
    @OnClick(R.id.update)
    public void notifychange() {
        update.setVisibility(View.GONE);
        layoutManager.scrollToPosition(0);
        refreshFeed();
    }


    private void hideError() {
        error_msg.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK are ignored. Code 1 reloads everything, and code 2
            // replaces a single row.
            switch (requestCode) {
                case 1:
                    refreshFeed();  //Refresh the entire feed
                    break;
                case 2:
                    // A missing position counts as "no update".
                    if (data.getIntExtra("position", -1) != -1) {
                        // The position indexes feedItems directly, and that list includes the
                        // header row when present. The row is replaced by the first stored
                        // FeedObject whose mycreationsid equals the "updateid" extra.
                        feedItems.set(data.getIntExtra("position", 0), FeedObject.find(FeedObject.class, "mycreationsid = ?", data.getStringExtra("updateid")).get(0));
                        adapter.notifyDataSetChanged();

                    }

                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the push connection opened in setupViews.
        pusher.disconnect();
    }

    public void animateHeart() {
        iv_heart.setVisibility(View.VISIBLE);

        Animation zoomIn = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.like_zoom_in);
        Animation fadeOut = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.like_fade_out);

        // With false, each child animation keeps its own interpolator. setFillAfter keeps the
        // final frame after the set ends, while the view itself stays VISIBLE.
        AnimationSet zoomInOutAnim = new AnimationSet(false);
        zoomInOutAnim.addAnimation(zoomIn);
        zoomInOutAnim.addAnimation(fadeOut);

        zoomInOutAnim.setFillAfter(true);

        iv_heart.startAnimation(zoomInOutAnim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creation;
    }
}
