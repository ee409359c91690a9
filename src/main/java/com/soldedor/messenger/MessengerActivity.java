/*
 * Lists the message channels of the user stored under userId from a local SugarRecord table, and
 * keeps that table up to date from a server channel-list call. loadMessages shows stored rows
 * first; when online, fetchChannels then asks for changes since the newest shown post date.
 * parseChannelResponse saves every returned row and reloads the list from the database. The
 * messages list is the adapter's own list, so each change to it is followed by a notify call.
 * Paging rests on nextPage, which the server supplies and which pull-to-refresh and onResume reset
 * to "0".
 */
package com.soldedor.messenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MessengerActivity extends BaseActivity {

    /**
     * Shared by reference with MessengerAdapter; may end with one placeholder whose uid is "load"
     * while a page is loading.
     */
    public ArrayList<MessagesObject> messages= null;
    MessengerAdapter adapter;
    /**
     * Page token sent with each channel request; "0" asks for the first page, and an empty string,
     * as returned by the server, stops loadNextPage.
     */
    String nextPage="0";

    /**
     * The one request in flight; fetchChannels and onStop cancel it so an older request does not
     * keep running beside a newer one.
     */
    Call<JsonObject> channelCall;
    ArrayList<MessagesObject> parsedMessages;

    @BindView(R.id.add_chat)
    FloatingActionButton add_chat;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    /**
     * How many stored rows loadMessagesFromDb shows; it grows by 7 per load and is never reset, so
     * later refreshes keep the length already reached.
     */
    int visibleLimit=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_messenger;
    }

    @Override
    public void initViews() {
        setupToolbar("Messenger", null, true);
        setupViews();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void setupViews() {
        messages= new ArrayList<MessagesObject>();

        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new MessengerAdapter(messages);
        mListView.setAdapter(adapter);
        startRefresh();
        // Every load first shows stored rows, so cached messages appear before the network
        // answers.
        loadMessages();
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner started by the gesture is stopped here because no
                // request callback will stop it.
                if(NetworkUtils.isNetworkAvailable(getActivityContext())){
                    // A pull refresh restarts paging from the first page.
                    nextPage="0";
                    loadMessages();
                }else {
                    reload.setRefreshing(false);
                    SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.messenger_parent), "No internet connection.");
                }
            }
        });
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
                // Reached the bottom of a scrollable list
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)){
                    loadNextPage();
                }
            }
        });
    }

    @OnClick
    public void selectUser(){
        startActivity(new Intent(getActivityContext(),SelectUserActivity.class));
    }

    private void startRefresh() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            // Posted to the view's message queue rather than set directly during setup.
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reload.setRefreshing(true);
                }
            });
        } else {
            SnackbarHelper.showErrorSnackbar(this, findViewById(R.id.messenger_parent), "No internet connection.");
        }
    }

    private void loadNextPage() {
        // An empty token means the server reported no further page, so nothing is added or
        // requested.
        if (!nextPage.equals("")){
            // The placeholder goes in before the request; the fetch callbacks or the offline
            // branch of loadMessages take it out again.
            addLoadingItem();
            loadMessages();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores "0" under message_count each time the screen comes to the front.
        setStringPref("message_count","0");
        nextPage="0";
        startRefresh();
        loadMessages();
    }

    private void loadMessages() {
        error_msg.setVisibility(View.GONE);
        if(NetworkUtils.isNetworkAvailable(this)) {
            loadMessagesFromDb();
            fetchChannels();
        } else { //Do if not connected to internet
            // Counts every stored MessagesObject row, not only this user's, to decide whether
            // there is a cache to show.
            if((int)SugarRecord.count(MessagesObject.class,null,null) >0) {
                loadMessagesFromDb();
            }else {
                // With nothing stored and no network, a pending placeholder is dropped and the
                // no-connection message is shown.
                removeLoadingItem();
                error_msg.setType("N");
                showError(getResources().getString(R.string.no_connection));
            }
        }
    }

    private void showError(String error) {
        error_msg.setError(error);
        error_msg.setVisibility(View.VISIBLE);
    }

    public void removeLoadingItem() {
        // Only a trailing placeholder is removed; after removal the size equals the old last
        // index, e.g. 6 rows become 5 and item 5 is reported removed.
        if (messages.size() > 0 && messages.get(messages.size() - 1).getUid().equals("load")) {
            messages.remove(messages.size() - 1);
            adapter.notifyItemRemoved(messages.size());
        }
    }

    public void addLoadingItem() {
        // Adds at most one placeholder: to a non-empty list only when the last row is not already
        // one, and to an empty list always.
        if (messages.size() > 0 && !messages.get(messages.size() - 1).getUid().equals("load")) {
            messages.add(new MessagesObject("load"));
            adapter.notifyItemInserted(messages.size() - 1);
        }else if (messages.size() <= 0){
            messages.add(new MessagesObject("load"));
            adapter.notifyItemInserted(messages.size() - 1);
        }
    }

    private void fetchChannels() {
        // Cancelled first so that two overlapping loads, such as onResume and a scroll, do not
        // both run.
        if (channelCall != null) {
            channelCall.cancel();
        }
        String orgid = getStringPref("orgId");
        String chat_last_post=  "";

        // messages is sorted by postdate descending, so index 0 is the newest row; with no rows
        // the empty string is sent.
        if(!messages.isEmpty()) {
            chat_last_post=  messages.get(0).getPostdate();
        }

        channelCall = AppController.apiServiceFor(getActivityContext()).getChannelList(chat_last_post, orgid,nextPage);
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(channelCall).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivityContext() != null) {
                    // The spinner is stopped before parsing, so parseChannelResponse sees
                    // isRefreshing as false and clears the placeholder.
                    reload.setRefreshing(false);
                    parseChannelResponse(response.toString());
                }
            }
            @Override
            public void onError(String msg, String type, int responseCode) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    showFetchError(msg);
                }
            }
        });
    }

    private void showFetchError(String error) {
        // Once the spinner is stopped, as onError does before calling here, the bottom placeholder
        // is removed.
        if(!reload.isRefreshing()){
            removeLoadingItem();
        }
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        // The error replaces the list only when nothing is shown; otherwise the stored rows stay
        // visible and the error is dropped.
        if(messages.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }else {
            error_msg.setVisibility(View.GONE);
        }
    }

    private void parseChannelResponse(String res) {
        if(!reload.isRefreshing()){
            removeLoadingItem();
        }
        try {
            parsedMessages = new ArrayList<>();
            JSONObject result = new JSONObject(res);
            // The type field is compared case-insensitively; any other value shows the server's
            // message, but only on an empty list.
            if(result.getString("type").toLowerCase().equals("success")) {
                error_msg.setVisibility(View.GONE);
                    JSONArray r = result.getJSONArray("response");
                    JSONArray update = result.getJSONArray("update");

                    // Each row from response and from update is saved as a new MessagesObject
                    // tagged with the current userId; the list is then read back from the database
                    // rather than having the rows added to messages directly.
                    for (int i = 0; i < r.length(); i++) {
                        JSONObject jo = r.getJSONObject(i);
                        MessagesObject mo= new MessagesObject();
                        mo.setChannelid(jo.getString("channelname"));
                        mo.setChannel(jo.getString("channeldisplayname"));
                        mo.setMessage(jo.getString("message"));
                        mo.setMobile(jo.getString("mobilelist"));
                        mo.setDate(jo.getString("date"));
                        mo.setTime(jo.getString("time"));
                        mo.setSeen(jo.getString("readstatus"));
                        mo.setSenderimage(jo.getString("senderimage"));
                        mo.setPostdate(jo.getString("datapostdatetime"));
                        mo.setUserid(getStringPref("userId"));
                        mo.save();
                    }

                    for (int i = 0; i < update.length(); i++) {
                        JSONObject jo = update.getJSONObject(i);
                        MessagesObject mo= new MessagesObject();
                        mo.setChannelid(jo.getString("channelname"));
                        mo.setChannel(jo.getString("channeldisplayname"));
                        mo.setMessage(jo.getString("message"));
                        mo.setMobile(jo.getString("mobilelist"));
                        mo.setDate(jo.getString("date"));
                        mo.setTime(jo.getString("time"));
                        mo.setSeen(jo.getString("readstatus"));
                        mo.setSenderimage(jo.getString("senderimage"));
                        mo.setPostdate(jo.getString("datapostdatetime"));
                        mo.setUserid(getStringPref("userId"));
                        mo.save();
                    }

                    loadMessagesFromDb();

                    // Read after the rows are saved, so a missing nextpage key keeps the old token
                    // while the rows stay stored.
                    nextPage = result.getString("nextpage");

                    // A successful reply that still leaves the list empty shows the server's
                    // message as the empty state.
                    if (messages.isEmpty()){
                        error_msg.setType("S");
                        showError(result.getString("message"));
                    }

            }else {
                if (messages.isEmpty()){
                    error_msg.setType("S");
                    showError(result.getString("message"));
                }

            }

        } catch (JSONException e) {
            // A missing key or malformed JSON stops parsing at that point; rows saved before it
            // remain in the database.
            e.printStackTrace();
        }

    }

    private void loadMessagesFromDb() {
        String[] msg_cond = {getStringPref("userId")};
        // count covers the stored rows of every user; only the query below filters by userid.
        int count = (int) SugarRecord.count(MessagesObject.class, null, null);

        // Show 7 more stored messages on each load while more are stored
        if(count > visibleLimit){
            // Example: with 10 stored rows, the first load raises the limit to 7 and shows 7, the
            // second raises it to 14 and shows all 10, and later loads take the else branch with
            // limit "0,10".
            visibleLimit+=7;
            messages.clear();
            // The last argument is an SQL LIMIT of offset 0 and visibleLimit rows, newest postdate
            // first.
            messages.addAll(SugarRecord.find(MessagesObject.class, "userid = ?", msg_cond, null, "postdate DESC", "0," + visibleLimit));
            adapter.notifyDataSetChanged();
        }else {
            messages.clear();
            messages.addAll(SugarRecord.find(MessagesObject.class, "userid = ?", msg_cond, null, "postdate DESC", "0," + count));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending request when the screen leaves view; onResume starts a fresh one.
        if (channelCall != null) {
            channelCall.cancel();
        }
    }
}
