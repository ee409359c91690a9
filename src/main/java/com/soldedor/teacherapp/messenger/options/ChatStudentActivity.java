/*
 * Shows a paged, pull-to-refresh list of students for one class and section, taken from intent
 * extras, and lets the user open one chat for the whole group. initViews reads the extras,
 * attaches the adapter and calls loadList. loadList either requests the current page from the
 * server or, when offline on the first page, replays the cached first-page response. Both paths
 * end in parseStudentList, which caches page "0", adds rows and advances nextPage. A "load"
 * placeholder row at the end of items marks a running request; it is added before each request and
 * removed before each parse or error.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatStudentActivity extends BaseActivity {

    ApiCallHandler request;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    MessengerOptionsAdapter adapter;
    /**
     * Handed to the adapter in initViews, and every change made to it here is followed by a notify
     * call on the adapter.
     */
    ArrayList<ListItemModel> items = null;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.all_btn)
    TextView all_btn;
    @BindView(R.id.title_of)
    TextView title_of;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    String mobile = "";
    /**
     * Page token sent with the next request: "0" means the first page, which clears the rows and
     * is cached; an empty string is taken as the last page, so loadMore stops asking.
     */
    String nextPage = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_student;
    }

    @Override
    public void initViews() {
        setupToolbar("Select Recipients", null, true);
        items = new ArrayList<>();
        // The "type" extra labels the header, e.g. "Parent" becomes "Parent of".
        title_of.setText(getIntent().getStringExtra("type") + " of");
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessengerOptionsAdapter(this, items);
        mListView.setAdapter(adapter);
        all_btn.setText(getIntent().getStringExtra("btn_txt"));
        // Kept only to pass on unchanged as the "mobile" extra when the all button opens
        // ChatActivity.
        mobile = getIntent().getStringExtra("mobile");

        loadList();

        // A pull from the top resets the token to "0" so the list is replaced; a pull from the
        // bottom asks for the page held in nextPage.
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    loadList();
                } else {
                    loadMore();
                }
            }
        });
    }

    @Override
    public Activity getActivityContext() {
        return ChatStudentActivity.this;
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        Intent i = new Intent(getActivityContext(), ChatActivity.class);
        i.putExtra("title", all_btn.getText().toString());
        i.putExtra("mobile", mobile);
        // The channel prefix follows the "type" extra: "Student" gives "CS", "Parent" gives "CP",
        // with class and section ids; any other type sends an empty channel.
        if (getIntent().getStringExtra("type").equals("Student"))
            i.putExtra("channel", AppUtils.buildTypedKey(this,"CS", getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id")));
        else if (getIntent().getStringExtra("type").equals("Parent"))
            i.putExtra("channel", AppUtils.buildTypedKey(this,"CP", getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id")));
        else i.putExtra("channel", "");
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With an empty token no request is made; only the bottom spinner is stopped.
     */
    private void loadMore() {
        if (!nextPage.equals("")) {
            loadList();
        } else { // reached last page
            reload.setRefreshing(false);
        }
    }

    private void loadList() {
        if (NetworkUtils.isConnected(ChatStudentActivity.this)) {
            reload.setRefreshing(true);
            addLoadingItem();
            requestStudentList();
        } else {
            reload.setRefreshing(false);
            // Same key that parseStudentList writes, e.g. class "5" and section "2" give
            // "option_student_list-5-section-2".
            String rpt_list = SharedPrefs.getString2(this, "option_student_list-" + getIntent().getStringExtra("class_id") + "-section-" + getIntent().getStringExtra("section_id"), "");
            // The cache holds only the first page, so later pages offline fall through to the
            // no-connection error.
            if (nextPage.equals("0") && !rpt_list.equals("")) { // LOAD FROM CACHE
                parseStudentList(rpt_list);
            } else {
                showError(getResources().getString(R.string.no_connection));
            }
        }
    }

    /**
     * The message replaces the screen only when no rows exist, so a failed later page keeps the
     * rows already shown.
     */
    private void showError(String msg) {
        if (items.isEmpty()) {
            error_msg.setText(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes the last row only if it is the "load" placeholder; after removal the new size equals
     * the removed index, e.g. 11 rows become 10 and position 10 is reported.
     */
    public void removeLoadingItem() {
        if(items.size() > 0) {
            if (items.get(items.size()-1).getName().equals("load")) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Adds the placeholder only when the last row is not one already, so repeated refreshes never
     * stack two loading rows.
     */
    public void addLoadingItem() {
        if(items.size() > 0) {
            if (!items.get(items.size() - 1).getName().equals("load")) {
                items.add(new ListItemModel("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new ListItemModel("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }

    }

    private void requestStudentList() {
        String cid = getIntent().getStringExtra("class_id");
        String sid = getIntent().getStringExtra("section_id");

        // Stored so onStop can cancel it; the request carries "messenger", the current nextPage
        // token and the class and section ids.
        request = new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getStudentList("messenger", nextPage, cid, sid))
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    parseStudentList(response.toString());
                }
            }

            @Override
            public void onError(String message, String code, int errorCode) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    removeLoadingItem();
                    error_msg.setVisibility(View.GONE);
                    // The error text appears only when nothing is listed; code 500 shows the
                    // tap-to-reload text instead of the server message.
                    if (items.isEmpty()) {
                        if(errorCode == 500) {
                            error_msg.setText(R.string.tap_to_reload);
                        } else {
                            error_msg.setText(message);
                        }
                        error_msg.setVisibility(View.VISIBLE);
                    } else {
                        error_msg.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    private void parseStudentList(String response) {

        // Only the first page is cached, before parsing, whatever its content.
        if (nextPage.equals("0")) // cache first page
            SharedPrefs.putString(this, "option_student_list-" + getIntent().getStringExtra("class_id") + "-section-" + getIntent().getStringExtra("section_id"), response);

        error_msg.setVisibility(View.GONE);
        removeLoadingItem();
        ArrayList<ListItemModel> list = new ArrayList<>();
        try {
            JSONObject main1 = new JSONObject(response);
            if (main1.getString("type").toLowerCase().equals("success")) {
                JSONObject main = main1.getJSONObject("response");

                // Clearing on page "0" makes a top refresh replace the list rather than append to
                // it.
                if (nextPage.equals("0"))
                    items.clear();

                // Rows are added only when the returned token differs from the one sent, e.g. sent
                // "0" and got "1" adds the rows and stores "1"; an unchanged token adds nothing.
                if (!nextPage.equals(main.getString("nextpage"))) {
                    nextPage = main.getString("nextpage");
                    JSONArray student = main.getJSONArray("studentlist");
                    for (int i = 0; i < student.length(); i++) {
                        JSONObject obj1 = student.getJSONObject(i);
                        // The model's general setters carry student data: the student id goes into
                        // name, class and section ids and names into token, phone, title and
                        // subtitle, and the app-user, user-id and mobile fields into the remaining
                        // setters.
                        ListItemModel item = new ListItemModel(obj1.getString("studentname"), obj1.getString("image"), "Roll No." + obj1.getString("rollno"));
                        item.setName(obj1.getString("studentid"));
                        item.setToken(obj1.getString("classid"));
                        item.setPhone(obj1.getString("classname"));
                        item.setTitle(obj1.getString("sectionid"));
                        item.setSubtitle(obj1.getString("sectionname"));
                        item.setEmail(getIntent().getStringExtra("type"));
                        item.setAuthor(obj1.getString("sappuser"));
                        item.setUrl(obj1.getString("pappuser"));
                        item.setNote(obj1.getString("suserid"));
                        item.setOwner(obj1.getString("puserid"));
                        item.setImageUrl(obj1.getString("studentmobileno"));
                        item.setThumbnail(obj1.getString("guardianmobileno"));
                        list.add(item);
                    }
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                }

                // An empty result after parsing shows the server's message.
                if (items.isEmpty()) {
                    showError(main1.getString("message"));
                }
            } else {
                showError(main1.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a running request when the activity stops; nothing here restarts it on return.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (request != null)
            request.cancel();
    }
}
