/*
 * Lists the students of one class and section, named by the class_id, section_id and type intent
 * extras, and lets the user tick rows. It then opens ChatActivity for the ticked rows or for the
 * whole group. refresh chooses between the network call in fetchStudents and a SharedPrefs cache,
 * and both feed parseStudents, which fills the items list that SelectParentAdapter shares by
 * reference. Paging runs through nextPage: "0" asks for the first page, each parse stores the
 * server's next page value, a top pull resets it and a bottom pull asks for the next page. Only
 * first-page responses are cached, so offline use shows only that page.
 */
package com.soldedor.teacherapp.messenger.options.selectparent;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

public class SelectParentActivity extends BaseActivity {


    @BindView (R.id.btn_nxt)
    Button btn_nxt;

    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.all_btn)
    TextView all_btn;

    @BindView(R.id.title_of)
    TextView title_of;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    /**
     * The same list object that the adapter holds, so the activity changes it directly and then
     * notifies the adapter.
     */
    ArrayList<ListItemModel> items = null;
    SelectParentAdapter adapter;

    /**
     * Taken from the intent and passed unchanged to ChatActivity by all_btn.
     */
    String mobile = "";

    /**
     * Kept so that onStop can cancel a request that is still running.
     */
    ApiCallHandler request;
    /**
     * "0" asks for the first page. After each accepted parse it holds the server's nextpage value,
     * and loadMore stops paging when it is empty.
     */
    String nextPage = "0";


    @Override
    public void initViews() {

        setupToolbar("Select Recipients", null, true);




        items = new ArrayList<>();


        // For example, type "Parent" shows "Parent of".
        title_of.setText(getIntent().getStringExtra("type") + " of");
        all_btn.setText(getIntent().getStringExtra("btn_txt"));
        mobile = getIntent().getStringExtra("mobile");


        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectParentAdapter(this, items);
        mListView.setAdapter(adapter);

        // pulling from the top reloads, pulling from the bottom loads the next page
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    refresh();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadMore();
                }
            }
        });

        // The first load is posted so it runs after the view is attached, which lets setRefreshing
        // show the spinner.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });

    }





    /**
     * Opens one chat for the whole class section. Type Student gives a "CS" key and type Parent a
     * "CP" key, both built from class_id and section_id; any other type sends an empty channel.
     */
    @OnClick
    public void all_btn() {
        Intent i = new Intent(getActivityContext(), ChatActivity.class);
        i.putExtra("title", all_btn.getText().toString());
        i.putExtra("mobile", mobile);



        if (getIntent().getStringExtra("type").equals("Student")) {
            i.putExtra("channel", AppUtils.buildTypedKey(this, "CS", getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id")));
        } else if (getIntent().getStringExtra("type").equals("Parent")) {
            i.putExtra("channel", AppUtils.buildTypedKey(this, "CP", getIntent().getStringExtra("class_id"), getIntent().getStringExtra("section_id")));
        } else {
            i.putExtra("channel", "");
        }
        startActivity(i);
    }



    /**
     * Builds one chat for all ticked rows. For example, two ticked rows with owners A and B give a
     * channel of the "P" key for A, a comma, then the "P" key for B; their guardian numbers joined
     * by ";"; the title "Check"; and mtitle "2 Parents".
     */
    @OnClick
    public  void btn_nxt(){
        String channel = "";
        String display_name = "";
        String mm = "";

        // collect mobiles, channels and display names of the checked parents
        for (int i = 0; i < adapter.getItems().size(); i++) {
            ListItemModel item = adapter.getItems().get(i);

            try {
                // getSelected throws for a row that was never ticked; the catch below swallows it,
                // so that row is skipped.
                if(item.getSelected()) {


                        // A separator is added only once the string is longer than three
                        // characters, which keeps a separator off the front of the first entry.
                        if (mm.length() > 3) {
                            mm += ";";
                        }
                        mm += item.getThumbnail();


                        if (channel.length() > 3) {
                            channel += ",";
                        }
                        // Reads from items instead of adapter.getItems(); both are the same list,
                        // so index i refers to the same row.
                        channel += AppUtils.buildTypedKey(this, "P", items.get(i).getOwner(), "00");

                        if (display_name.length() > 3) {
                            display_name += ",";
                        }
                        display_name += "Parent of " + items.get(i).getItemId() + " - " + items.get(i).getPhone() + " (" + items.get(i).getSubtitle() + ")";

                }
            }catch (NullPointerException e){

            }
        }

        // Counts the channel keys. With nothing ticked, split still returns one element, but that
        // case stops at the toast below.
        String mtitle = channel.split(",").length + " Parents";

        if (display_name.length()==0){

            Toast.makeText(this,"Please select recipients.",Toast.LENGTH_SHORT).show();

        }else {

            Intent in = new Intent(this, ChatActivity.class);

            in.putExtra("mobile", mm);
            // Several recipients get the fixed title "Check", with their joined names passed in
            // displayname; a single recipient's display name becomes the title.
            if (channel.split(",").length > 1) {
                in.putExtra("title", "Check");
            } else {
                in.putExtra("title", display_name);

            }
            in.putExtra("channel", channel);
            in.putExtra("displayname", display_name);
            in.putExtra("mtitle", mtitle);


            startActivity(in);

        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_parent;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow closes the screen; super still runs for every menu item.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Reached only from a bottom pull; an empty nextPage just hides the spinner.
     */
    private void loadMore() {
        if (!nextPage.equals("")) {
            refresh();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * When offline, the cache key has the form "option_student_list-<class>-section-<section>",
     * for example "option_student_list-5-section-2". The cache is used only when asking for page
     * "0".
     */
    private void refresh() {
        if (NetworkUtils.isConnected(this)) {
            reload.setRefreshing(true);
            fetchStudents();
        } else {
            reload.setRefreshing(false);
            //read from cache
            String cached_data = SharedPrefs.getString(this, "option_student_list" + "-" + getIntent().getStringExtra("class_id" ) + "-" + "section" + "-" + getIntent().getStringExtra("section_id") , "");
            if (nextPage.equals("0") && !cached_data.equals("")) {
                parseStudents(cached_data);
            } else {
                showError(getResources().getString(R.string.no_connection));
            }

        }
    }

    /**
     * The message appears only while the list is empty, so a failed later page leaves the rows
     * already shown visible.
     */
    private void showError(String error) {
        if (items.isEmpty()) {
            error_msg.setText(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    // drops the trailing "load" placeholder row, if any
    public void removeLoadingItem() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getName().equals("load")) {
                items.remove(items.size() - 1);
                // After the removal, size equals the old last index. For example, with six rows
                // the item at index 5 is removed and index 5 is notified.
                adapter.notifyItemRemoved(items.size());
            }
        }
    }

    /**
     * Requests page nextPage of the "messenger" student list for this class and section. Success
     * hands the JSON text to parseStudents; both outcomes stop the spinner.
     */
    private void fetchStudents() {

        String class_id = getIntent().getStringExtra("class_id") ;
        String section_id = getIntent().getStringExtra("section_id") ;

        request = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getStudentList(
                        "messenger",
                        nextPage,
                        class_id,
                        section_id
                        ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            parseStudents(json.toString());


                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            removeLoadingItem();
                            error_msg.setVisibility(View.GONE);
                            if (items.isEmpty()) {

                                // An HTTP 500 shows the tap-to-reload text and any other code
                                // shows the server's message, but only while the list is empty.
                                if (code == 500) {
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

    private void parseStudents(String response) {
        // only the first page is cached for offline use
        if (nextPage.equals("0")) {
            // The raw text is stored before its type is checked, so any first-page response
            // replaces the cached one.
            SharedPrefs.putString(this, "option_student_list" + "-" + getIntent().getStringExtra("class_id" ) + "-" + "section" + "-" + getIntent().getStringExtra("section_id") , response);
        }

        error_msg.setVisibility(View.GONE);
        removeLoadingItem();
        try {
            ArrayList<ListItemModel> l1 = new ArrayList<>();
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.getString("type").toLowerCase().equals("success")) {
                JSONObject response_main = jsonObj.getJSONObject("response");
                // A response whose nextpage equals the current nextPage adds nothing. On the first
                // page the list is cleared before adding, so a top refresh replaces the rows
                // instead of appending.
                if (!nextPage.equals(response_main.getString("nextpage"))) {
                    if (nextPage.equals("0")) {
                        items.clear();
                    }
                    nextPage = response_main.getString("nextpage");
                    JSONArray data = response_main.getJSONArray("studentlist") ;
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        // The row's role is the screen's type extra. The adapter uses it to choose
                        // which app-user flag decides availability: sappuser as author for a
                        // Student, pappuser as url for a Parent. puserid becomes the owner used in
                        // parent chat keys, and guardianmobileno becomes the thumbnail used as the
                        // mobile number.
                        ListItemModel item = new ListItemModel(obj.getString("studentname"), obj.getString("image"), "Roll No." + obj.getString("rollno"));
                        item.setName(obj.getString("studentid"));
                        item.setToken(obj.getString("classid"));
                        item.setPhone(obj.getString("classname"));
                        item.setTitle(obj.getString("sectionid"));
                        item.setSubtitle(obj.getString("sectionname"));
                        item.setEmail(getIntent().getStringExtra("type"));
                        item.setAuthor(obj.getString("sappuser"));
                        item.setUrl(obj.getString("pappuser"));
                        item.setNote(obj.getString("suserid"));
                        item.setOwner(obj.getString("puserid"));
                        item.setImageUrl(obj.getString("studentmobileno"));
                        item.setThumbnail(obj.getString("guardianmobileno"));
                        l1.add(item);
                    }
                    // Rows are collected in l1 first, so a missing key anywhere in the array
                    // throws JSONException, which is only logged, and none of that page's rows are
                    // added.
                    items.addAll(l1);
                    adapter.notifyDataSetChanged();

                }
                // Even a successful response shows its message when no rows result.
                if (items.isEmpty()) {
                    showError(jsonObj.getString("message"));
                }
            } else {
                showError(jsonObj.getString("message"));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels any request still running, so its callbacks do not touch this screen after it stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            request.cancel();
        }
    }
}
