/*
 * Shows a paged list of who has seen a message: the "msg_id" intent extra selects the message and
 * "msg_txt" becomes the toolbar title. initViews builds the list and calls refresh, which appends
 * a "load" placeholder row and requests the page named by nextPage. parseResponse or the error
 * callback then removes the placeholder and either appends rows or shows errorView. Scrolling to
 * the bottom calls loadMore, which repeats refresh until the server reports an empty next page.
 * Tapping errorView hides it and retries.
 */
package com.soldedor.teacherapp.messenger.seenlist;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeenListActivity extends BaseActivity {

    RecyclerView listView;
    SeenListAdapter adapter;
    ErrorView errorView;
    ApiCallHandler apiRequest;
    Typeface lightTypeface, regularTypeface, boldTypeface;
    /**
     * Backs the adapter directly, so every change here must be followed by an adapter notify call;
     * the last element may be the "load" placeholder.
     */
    ArrayList<ListItemModel> seenItems = null;
    /**
     * Page token sent with the next request; "0" asks for the first page, and an empty value
     * returned by the server ends paging.
     */
    String nextPage = "0";

    @Override
    public void initViews() {

        setupToolbar(getIntent().getStringExtra("msg_txt"), null, true);

        initViews5();
    }

    /**
     * Hides the error view before retrying so that a failed retry can show it again.
     */
    @OnClick
    public void error_msg(){
        errorView.setVisibility(View.GONE);
        refresh();
    }


    private void initViews5() {
        seenItems = new ArrayList<>();
        listView = findViewById(R.id.attListView);
        errorView = findViewById(R.id.error_msg);

        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list instance, so later changes to seenItems appear once the
        // adapter is notified.
        adapter = new SeenListAdapter(SeenListActivity.this, seenItems);
        listView.setAdapter(adapter);

        refresh();

        listView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // reached the bottom of the list: fetch the next page
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    // The condition also requires the list to be scrolled away from the top, so a
                    // list that fits on one screen never loads more this way; it can fire on
                    // several scroll events in a row, and parseResponse drops the duplicate
                    // replies.
                    loadMore();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes the activity, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);


    }

    private void loadMore() {
        // An empty nextPage means the last reply had no further page, so scrolling stops sending
        // requests.
        if (!nextPage.equals("")) {
            refresh();
        }
    }

    private void refresh() {
        // The placeholder goes in before the request so the spinner row shows during the call;
        // addLoadingItem never adds a second one.
        addLoadingItem();
        fetchSeenList();
    }

    private void showError(String err) {
        errorView.setError(err);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes only a trailing "load" placeholder; an empty list or a real last row is left
     * untouched.
     */
    public void removeLoadingItem() {
        if (seenItems.size() > 0) {
            if (seenItems.get(seenItems.size() - 1).getName().equals("load")) {
                seenItems.remove(seenItems.size() - 1);
                adapter.notifyItemRemoved(seenItems.size());
            }
        }
    }

    /**
     * Appends the placeholder only when the list is empty or its last row is not already one,
     * keeping at most one spinner at the end.
     */
    public void addLoadingItem() {
        if (seenItems.size() > 0) {
            if (!seenItems.get(seenItems.size() - 1).getName().equals("load")) {
                seenItems.add(new ListItemModel("load"));
                adapter.notifyItemInserted(seenItems.size() - 1);
            }
        } else {
            seenItems.add(new ListItemModel("load"));
            adapter.notifyItemInserted(seenItems.size() - 1);
        }
    }

    private void fetchSeenList() {
        String msgId = getIntent().getStringExtra("msg_id");

        // Each call sends nextPage as it is at that moment; replies are ignored once the activity
        // context is gone.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).getSeenList(nextPage, msgId)).enqueueTyped(new JsonCallback() {
            @Override public void onSuccess(JsonObject jsonElement) {
                if (getActivityContext() != null) {
                    parseResponse(jsonElement.toString());
                }
            }

            @Override public void onError(String message, String type, int code) {
                if (getActivityContext() != null) {
                    // The placeholder is removed first so the emptiness checks below count only
                    // real rows.
                    removeLoadingItem();

                    // Code 1 always shows the server message. Other codes except 0 and 500 show
                    // the message only when no rows are loaded, and 0 or 500 show the
                    // tap-to-reload text, also only on an empty list. For example, if a second
                    // page fails with 500 after 20 rows, the error view stays hidden and the rows
                    // remain.
                    if (code == 1) {
                        errorView.setType(type);
                        showError(message);
                    } else if (code != 0 && code != 500) {
                        errorView.setVisibility(View.GONE);

                        if (seenItems.isEmpty()) {
                            errorView.setType(type);
                            errorView.setError(message);
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            errorView.setVisibility(View.GONE);
                        }
                    } else {
                        errorView.setVisibility(View.GONE);

                        if (seenItems.isEmpty()) {
                            errorView.setType(type);
                            errorView.setError(getResources().getString(R.string.tap_to_reload));
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            errorView.setVisibility(View.GONE);
                        }
                    }


                }
            }
        });
    }

    private void parseResponse(String response) {
        // The placeholder is removed before parsing so new rows land after the real rows, not
        // after the spinner.
        removeLoadingItem();
        try {
            ArrayList<ListItemModel> listItems = new ArrayList<>();
            JSONObject jObj = new JSONObject(response);
            if (jObj.getString("type").toLowerCase().equals("success")) {

                // Rows are appended only when nextpage changes. If two scroll events both
                // requested "1" and both replies say "2", the first reply stores "2" and the
                // second finds nextPage already "2" and is dropped, so no rows are duplicated.
                if (!nextPage.equals(jObj.getString("nextpage"))) {
                    nextPage = jObj.getString("nextpage");

                    JSONArray array = jObj.getJSONArray("response");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject crntObj = array.getJSONObject(i);
                        // Each row keeps the username and the image, plus the date and time joined
                        // by one space.
                        listItems.add(new ListItemModel(crntObj.getString("username"),crntObj.getString("image"), crntObj.getString("date") + " " + crntObj.getString("time")));
                    }
                    seenItems.addAll(listItems);
                    adapter.notifyDataSetChanged();
                }
                // A success that leaves no rows at all, such as an empty first page, shows the
                // server's message instead of a blank list.
                if (seenItems.isEmpty()) {
                    showError(jObj.getString("message"));
                }
            } else {

                showError(jObj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(apiRequest!=null){
            apiRequest.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seen_list;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
