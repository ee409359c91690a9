/*
 * Shows the teacher's message channels as a list backed by the local SugarRecord table, which is
 * filled from the server page by page. loadMessages first shows stored rows and then, when online,
 * requests the page named by nextPage, sending the newest loaded post date. parseResponse saves
 * every returned record, reloads from the database and stores the next page token. Scrolling to
 * the bottom adds a "load" placeholder row and requests the next page while the token is
 * non-empty. Pull-to-refresh and onResume reset the token to "0", and the one request in flight is
 * cancelled when a new one starts or the activity stops.
 */
package com.soldedor.teacherapp.messenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.messenger.options.SelectUserActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.SmsSyncService;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagnerActivity extends BaseActivity {

    FloatingActionButton addChatButton;
    RecyclerView chatList;
    MessengerAdapter adapter;
    /**
     * The adapter is built on this same list, so every change made to it here is followed by a
     * notify call.
     */
    public ArrayList<TeacherMessagesObject> messages=null;
    TextView errorMsg;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Page token sent to the server. "0" starts from the first page, and an empty string taken
     * from a response stops loadNextPage.
     */
    String nextPage="0";
    /**
     * How many rows the database query asks for. It grows by 7 on each loadFromDatabase call while
     * the table holds more rows, and it is never reset in this class.
     */
    int loadedCount=0;
    /**
     * The latest request, cancelled before a new one starts and in onStop.
     */
    ApiCallHandler apiRequest;
    ArrayList<TeacherMessagesObject> pendingMessages;

    @Override
    public void initViews() {
        setupToolbar("Messenger", null, true);
        initViews4();
    }

    private void initViews4() {
        addChatButton=findViewById(R.id.add_chat);
        errorMsg=findViewById(R.id.error_msg);
        swipeRefresh=findViewById(R.id.reload);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only restarts from page "0" when online; otherwise it stops
                // the spinner and shows a snackbar.
                if(NetworkUtils.isNetworkAvailable(MessagnerActivity.this)){
                    nextPage="0";
                    loadMessages();
                }
                else {
                    swipeRefresh.setRefreshing(false);
                    SnackbarHelper.showErrorSnackbar(MessagnerActivity.this, findViewById(R.id.messenger_parent), "No internet connection.");
                }
            }
        });

        messages = new ArrayList<TeacherMessagesObject>();
        chatList = findViewById(R.id.attListView);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessengerAdapter(messages);
        chatList.setAdapter(adapter);

        // refreshIfOnline only shows the spinner or the offline snackbar; loadMessages does the
        // actual loading.
        refreshIfOnline();
        loadMessages();

        chatList.setOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reached the bottom of the list: load the next page
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
            addChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MessagnerActivity.this, SelectUserActivity.class));
                }
            });




    }

    private void refreshIfOnline() {
        if(NetworkUtils.isNetworkAvailable(this)){
            swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        }else {
            SnackbarHelper.showErrorSnackbar(MessagnerActivity.this, findViewById(R.id.messenger_parent),"No internet connection.");
        }
    }

    private void loadNextPage() {
        // An empty token, set from the last server response, means there are no more pages, so no
        // placeholder is added and no request is made.
        if(!nextPage.equals("")){
            addLoadingItem();
            loadMessages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stored unread message count each time this screen comes to the front.
        SharedPrefs.putString(getApplicationContext(), PrefKeys.messageCountKey,"0");
        nextPage="0";
        refreshIfOnline();
        loadMessages();

        String uptodate = SharedPrefs.getString2(getApplicationContext(), PrefKeys.chatOfflineDataKey,"uptodate");
        String pending = SharedPrefs.getString2(getApplicationContext(), PrefKeys.chatOfflinePendingKey,"empty");
        // Starts SmsSyncService only when offline data is not marked "uptodate" and no sync is
        // marked pending. Setting the pending flag first makes later resumes skip the start while
        // the flag stays "pending".
        if (!uptodate.equals("uptodate") && pending.equals("empty")) {
            SharedPrefs.putString(getApplicationContext(), PrefKeys.chatOfflinePendingKey,"pending");
            startService(new Intent(this, SmsSyncService.class));
        }
    }

    @Override
    public void navigateBack() {

        // When the screen was opened from a notification, the landing screen is started before
        // this one finishes.
        if ("notification".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, ActivityRouter.getLandingClass(getActivityContext())));

        }
        finish();
    }

    private void loadMessages(){

        // Online, stored rows are shown at once and the server is then asked for more. Offline,
        // stored rows are used if the table has any; otherwise the placeholder is dropped and the
        // no-connection text is shown.
        if (NetworkUtils.isNetworkAvailable(this)){
            loadFromDatabase();
            fetchFromServer();
        }
        else {
            //No connection
            if((int) SugarRecord.count(TeacherMessagesObject.class,null,null)>0)
                loadFromDatabase();
            else {
                removeLoadingItem();
                showError(getResources().getString(R.string.no_connection));
            }
        }
    }
    private void showError(String message){
        errorMsg.setText(message);
        errorMsg.setVisibility(View.VISIBLE);
    }
    /**
     * Removes the placeholder only if it is the last row. notifyItemRemoved receives the old last
     * index, which equals the new size.
     */
    public void removeLoadingItem() {
        if(messages.size()>0)
        if(messages.get(messages.size()-1).getUid().equals("load")){
            messages.remove(messages.size()-1);
            adapter.notifyItemRemoved(messages.size());
        }
    }
    /**
     * Adds one "load" placeholder unless the last row already is one, so repeated scroll events at
     * the bottom add at most one placeholder.
     */
    public void addLoadingItem() {

        if(messages.size()>0){
            if(!messages.get(messages.size() - 1).getUid().equals("load")) {
                messages.add(new TeacherMessagesObject("load"));
                adapter.notifyItemInserted(messages.size() - 1);
            }
        }
        else {
            messages.add(new TeacherMessagesObject("load"));
            adapter.notifyItemInserted(messages.size() - 1);
        }
    }
    private void fetchFromServer(){
        // Cancels the previous call so that only the latest request can deliver a response.
        if(apiRequest!=null)
            apiRequest.cancel();

        String id=getStringPref(PrefKeys.teacherOrgIdKey);

        // Sends the post date of the first row, which is the newest because loadFromDatabase sorts
        // by postdate descending. When nothing is loaded, it sends an empty string.
        String postDate="";
        if(!messages.isEmpty())
            postDate=messages.get(0).getPostdate();
        apiRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext()).getChannelTeacherList(postDate,id,nextPage)
                )
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // Stops the spinner before parsing, so parseResponse's own isRefreshing check then
                // passes and the placeholder is dropped.
                if(getActivityContext()!=null){
                    swipeRefresh.setRefreshing(false);
                    parseResponse(response.toString());
                }
            }

            @Override
            public void onError(String message,String detail, int code) {
                if(getActivityContext()!=null){
                    // The placeholder is dropped unless the pull-to-refresh spinner is showing.
                    // The server message is shown only when the list is empty; otherwise the error
                    // text stays hidden.
                    if(!swipeRefresh.isRefreshing())
                        removeLoadingItem();
                    swipeRefresh.setRefreshing(false);
                    errorMsg.setVisibility(View.GONE);

                    if(messages.isEmpty()){
                        errorMsg.setText(message);
                        errorMsg.setVisibility(View.VISIBLE);
                    }
                    else {
                        errorMsg.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    private void parseResponse(String response) {
        if(!swipeRefresh.isRefreshing())
            removeLoadingItem();
        try {
            pendingMessages = new ArrayList<TeacherMessagesObject>();
            JSONObject js = new JSONObject(response);
            // The type is compared case-insensitively. Any type other than success saves nothing
            // and shows the message only when the list is empty.
            if (js.getString("type").toLowerCase().equals("success")) {
                errorMsg.setVisibility(View.GONE);
                JSONArray update = js.getJSONArray("response");
                JSONArray notifications = js.getJSONArray("update");

                // Items from both "response" and "update" are saved with the same fields, each
                // tagged with the current teacher user id so that loadFromDatabase's userid filter
                // returns them.
                for (int i = 0; i < update.length(); i++) {
                    JSONObject object = update.getJSONObject(i);
                    TeacherMessagesObject teacherMessagesObject = new TeacherMessagesObject();
                    teacherMessagesObject.setChannelid(object.getString("channelname"));
                    teacherMessagesObject.setChannel(object.getString("channeldisplayname"));
                    teacherMessagesObject.setMessage(object.getString("message"));
                    teacherMessagesObject.setMobile(object.getString("mobilelist"));
                    teacherMessagesObject.setDate(object.getString("date"));
                    teacherMessagesObject.setTime(object.getString("time"));
                    teacherMessagesObject.setSeen(object.getString("readstatus"));
                    teacherMessagesObject.setSenderimage(object.getString("senderimage"));
                    teacherMessagesObject.setPostdate(object.getString("datapostdatetime"));
                    teacherMessagesObject.setUserid(SharedPrefs.getString2(getApplicationContext(), PrefKeys.teacherUserIdKey,(String) null));
                    teacherMessagesObject.save();
                }
                for(int i=0 ;i<notifications.length();i++){
                    JSONObject object = notifications.getJSONObject(i);
                    TeacherMessagesObject teacherMessagesObject = new TeacherMessagesObject();
                    teacherMessagesObject.setChannelid(object.getString("channelname"));
                    teacherMessagesObject.setChannel(object.getString("channeldisplayname"));
                    teacherMessagesObject.setMessage(object.getString("message"));
                    teacherMessagesObject.setMobile(object.getString("mobilelist"));
                    teacherMessagesObject.setDate(object.getString("date"));
                    teacherMessagesObject.setTime(object.getString("time"));
                    teacherMessagesObject.setSeen(object.getString("readstatus"));
                    teacherMessagesObject.setSenderimage(object.getString("senderimage"));
                    teacherMessagesObject.setPostdate(object.getString("datapostdatetime"));
                    teacherMessagesObject.setUserid(SharedPrefs.getString2(getApplicationContext(), PrefKeys.teacherUserIdKey,(String) null));
                    teacherMessagesObject.save();
                }
                // Reloads from the database before reading the next page token. This reload also
                // widens the window by 7 if the table has more rows than are loaded.
                loadFromDatabase();
                nextPage=js.getString("nextpage");
                if(messages.isEmpty())
                    showError(js.getString("message"));

            } else {
                if(messages.isEmpty())
                    showError(js.getString("message"));
            }

        } catch (JSONException e) {
            // A missing key or malformed body stops parsing here. Rows saved before the failure
            // stay in the database, and nextPage keeps its old value.
            e.printStackTrace();
        }

    }

    private void loadFromDatabase(){
        // The query filters rows by the teacher user id, but totalMessages counts every row in the
        // table.
        String[] args = new String[] {SharedPrefs.getString2(getApplicationContext(), PrefKeys.teacherUserIdKey,(String) null)};
        int totalMessages=(int)SugarRecord.count(TeacherMessagesObject.class, null, null);
        // The limit string is offset,count. With 20 rows, successive calls ask for 7, 14 and then
        // 21 rows (returning 20). After that, loadedCount is 21, so the else branch asks for 0,20.
        if(totalMessages>loadedCount){
            loadedCount+=7;
            messages.clear();
            messages.addAll(SugarRecord.find(TeacherMessagesObject.class, "userid = ?", args, null, "postdate DESC", "0,"+loadedCount));
            adapter.notifyDataSetChanged();
        }else {
            messages.clear();
            messages.addAll(SugarRecord.find(TeacherMessagesObject.class, "userid = ?", args, null, "postdate DESC", "0,"+totalMessages));
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Cancels any request still running so its callback does not update this screen after it
        // stops.
        if(apiRequest!=null){
            apiRequest.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messagner;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
