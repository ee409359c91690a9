/*
 * Shows a paged list of users who saw a message; the message id and text arrive as intent extras.
 * setupList connects the adapter to the items list owned by this activity and starts the first
 * fetch, and reaching the bottom calls loadNextPage. That adds a "load" placeholder row and
 * requests the page named by nextPage. parseResponse removes the placeholder, appends the new rows
 * and stores the server's next page token, while errors go to the ErrorView either as a message or
 * as an empty state.
 */
package com.soldedor.messenger.seenby;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.messenger.options.UserItem;
import com.soldedor.midasstudent.R;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SeenListActivity extends BaseActivity {
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * Page token sent with each request. It starts at "0", is replaced by the "nextpage" value of
     * each new response, and once it is empty loadNextPage stops asking.
     */
    String nextPage="0";
    /**
     * The same list object the adapter shows; setupList creates it before the adapter so that both
     * share it.
     */
    ArrayList<UserItem> items=null;
    SeenByAdapter adapter;
    Call<JsonObject> call;
    @Override
    public void initViews() {
        // The message text passed in the intent becomes the toolbar title.
        String msg_txt=getIntent().getStringExtra("msg_txt");
        setupToolbar(msg_txt,null,true);
        setupList();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void setupList()
    {
        items=new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SeenByAdapter(this,items);
        mListView.setAdapter(adapter);
        // The first page is requested before the scroll listener is attached, so the first load
        // doesn't wait for any scrolling.
        refresh();
        mListView.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the list was scrolled down to its end
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }
    private void loadNextPage()
    {
        // An empty token ends paging; any other value, including the starting "0", lets another
        // request go out.
        if(!nextPage.equals(""))
        {
            refresh();
        }
    }
    private void refresh()
    {
        // The placeholder goes in first so a spinner shows while the request runs; addLoadingItem
        // adds no second one if the last row already is one.
        addLoadingItem();
        fetchSeenList();
    }
    private void showError(String msg)
    {
        error_msg.setError(msg);
        error_msg.setVisibility(View.VISIBLE);
    }
    public void removeLoadingItem() {
        if(items.size()>0)
        {
            // Only a trailing placeholder is removed, so calling this when none is present leaves
            // the real rows untouched.
            if (items.get(items.size() - 1).getType().equals("load")) {
                items.remove(items.size() - 1);
                // After the removal, size() equals the old index of the removed row, which is the
                // position to report.
                adapter.notifyItemRemoved(items.size());
            }
        }

    }
    public void addLoadingItem() {
        if(items.size()>0)
        {
            // Keeps placeholders from stacking when the scroll listener fires several loads in a
            // row.
            if (!items.get(items.size() - 1).getType().equals("load")){
                items.add(new UserItem("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        }else {
            items.add(new UserItem("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }
    }
    private void fetchSeenList() {
        String id=getIntent().getStringExtra("msg_id");


        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getSeenList(nextPage,id))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseValue) {
                        if(getActivityContext()!=null)
                            parseResponse(responseValue.toString());
                    }

                    @Override
                    public void onError(String errMsg, String type, int type_code) {
                        if(getActivityContext()!=null) {
                            // Code 1 shows the server's message; any other code falls back to the
                            // empty state, which shows retry text only when there are no rows.
                            if (type_code == 1) {
                                error_msg.setType(type);
                                showError(errMsg);
                            } else {
                                error_msg.setType(type);
                                showEmptyState();
                            }
                        }
                    }
                });
    }
    private void showEmptyState() {
        // The spinner goes first and the error is hidden, then a try-again message appears only if
        // no rows remain, so an error on a later page keeps the loaded rows visible.
        removeLoadingItem();
        error_msg.setVisibility(View.GONE);
        if(items.isEmpty()) {
            error_msg.setError(getResources().getString(R.string.try_again));
            error_msg.setVisibility(View.VISIBLE);
        }else
            error_msg.setVisibility(View.GONE);
    }
    private void parseResponse(String result) {
        removeLoadingItem();
        try {
            ArrayList<UserItem> temp=new ArrayList<>();
            JSONObject serverResp = new JSONObject(result);
            if (serverResp.getString("type").toLowerCase().equals("success")) {
                // A response that repeats the current token is skipped, so the same page can't be
                // appended twice; for example, nextPage "0" answered with nextpage "0" adds
                // nothing.
                if(!nextPage.equals(serverResp.getString("nextpage"))) {
                    nextPage=serverResp.getString("nextpage");
                    JSONArray jsonArray=serverResp.getJSONArray("response");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject object=jsonArray.getJSONObject(i);
                        // Each row keeps the username, the image and the date and time joined by a
                        // single space.
                        temp.add(new UserItem(object.getString("username") ,object.getString("image"),object.getString("date")+" "+object.getString("time")));
                    }
                    items.addAll(temp);
                    // The whole list is rebound because several rows were appended at once.
                    adapter.notifyDataSetChanged();
                }
                // A success response that leaves the list empty still shows the server's message.
                if(items.isEmpty())
                    showError(serverResp.getString("message"));
            }
            else
                showError(serverResp.getString("message"));
        } catch (JSONException e) {
            // A malformed response is only logged; the placeholder is already gone, so the list
            // stays as it was.
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if(call!=null)
            call.cancel();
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
