/*
 * Fragment showing a paged list of teachers in a RecyclerView. A pull from the top restarts from
 * the first page and a pull from the bottom loads the next page. nextPage is the page token sent
 * to getChatTeacherList; parseTeacherList appends the page's teachers and advances nextPage to the
 * server's "nextpage". Only the response for page "0" is cached, and on a connection error that
 * cache is parsed instead when the first page was requested. onStop cancels the request and
 * onStart restarts a load that was in flight, through reloadFirstPage with the current token.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionTeacher extends BaseFragment {

    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.all_btn)
    TextView all_btn;
    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * Shared by reference with MessengerOptionsAdapter, so it is cleared and appended in place.
     */
    ArrayList<ListItemModel> teachers = null;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    MessengerOptionsAdapter adapter;
    ApiCallHandler request;
    /**
     * "0" requests the first page; an empty string means the server reported no further page, and
     * loadMore stops.
     */
    String nextPage = "0";
    /**
     * Filled from "mobilelist" and sent by the All button.
     */
    String mobileList = "";
    boolean reloadOnStart = false;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_user;
    }

    @Override
    public void setupViews() {
        teachers = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessengerOptionsAdapter(getActivity(), teachers);
        mListView.setAdapter(adapter);
        // The first page is requested before the refresh listener is attached.
        reloadFirstPage();
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection
                        .TOP) {
                    // A top swipe resets the token and empties the list, so the next response is
                    // handled and cached as page "0".
                    nextPage = "0";
                    teachers.clear();
                    adapter.notifyDataSetChanged();
                    reloadFirstPage();
                } else if (direction == SwipyRefreshLayoutDirection
                        .BOTTOM) {
                    loadMore();
                }
            }
        });
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        Intent chatIntent = new Intent(requireHostActivity(), ChatActivity.class);
        chatIntent.putExtra("title", all_btn.getText().toString());
        chatIntent.putExtra("mobile", mobileList);
        chatIntent.putExtra("channel", AppUtils.buildTypedKey(getActivity(),
                "AT", "00", "00"));
        startActivity(chatIntent);
    }

    private void loadMore() {
        // Once the token is empty the last page has been read; the bottom refresh indicator is
        // just stopped.
        if (!nextPage.equals("")) {
            reloadFirstPage();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Requests whatever page nextPage holds. That is "0" until the first response is
     * accepted, and again after a top swipe resets it.
     */
    private void reloadFirstPage() {
        reload.setRefreshing(true);
        fetchTeacherList();
    }

    private void showError(String message) {
        if (teachers.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A trailing row whose name is "load" is treated as a placeholder and removed before new rows
     * are appended. The removed index equals the new size, which is the old last position.
     */
    public void removeLoadingItem() {
        if (teachers.size() > 0) {
            if (teachers.get(teachers.size() - 1).getName().equals("load")) {
                teachers.remove(teachers.size() - 1);
                adapter.notifyItemRemoved(teachers.size());
            }
        }
    }

    private void fetchTeacherList() {
        // The handle is kept so that onStop can cancel the call.
        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(
                        AppController.apiServiceFor(requireHostActivity()).getChatTeacherList(nextPage, "messenger")
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (requireHostActivity() != null) {
                    reload.setRefreshing(false);
                    parseTeacherList(response.toString());
                }
            }

            @Override
            public void onError(String title, String message, int statusCode) {
                if (requireHostActivity() != null) {
                    reload.setRefreshing(false);
                    if (statusCode == 1) {
                        // Offline: fall back to the cached first page if there is one
                        String teacherListStr = SharedPrefs.getString2(getActivity(),
                                PrefKeys.optionTeacherListKey, "");
                        // The cache holds only page "0", so it is used only when the first page
                        // was requested. Otherwise the offline message appears, and only if the
                        // list is empty.
                        if (nextPage.equals("0") && !teacherListStr.equals("")) {
                            parseTeacherList(teacherListStr);
                        } else {
                            showError(getResources().getString(R.string.no_connection));
                        }
                    } else {
                        error_msg.setVisibility(View.GONE);
                        if (teachers.isEmpty()) {
                            // Status code 0 or 500 asks the user to swipe again; any other code
                            // shows the error title. Either text appears only when no teachers are
                            // listed.
                            if (statusCode == 0 || statusCode == 500) {
                                error_msg.setText("Swipe to reload");
                            } else {
                                error_msg.setText(title);
                            }
                            error_msg.setVisibility(View.VISIBLE);
                        } else {
                            error_msg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled at stop is started again.
        if (reloadOnStart) {
            reloadOnStart = false;
            reloadFirstPage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            reloadOnStart = reload.isRefreshing();
            request.cancel();
        }
    }

    private void parseTeacherList(String response) {
        if (getActivity() != null) {
            // Only a first-page response is cached, so the offline fallback always restores page
            // "0".
            if (nextPage.equals("0")) {
                SharedPrefs.putString(getActivity(), PrefKeys.optionTeacherListKey, response);
            }
            error_msg.setVisibility(View.GONE);
            // The "load" placeholder is removed even when the response is rejected below.
            removeLoadingItem();
            try {
                ArrayList<ListItemModel> itemsWOheading = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("type").toLowerCase().equals("success")) {
                    JSONObject data = jsonObject.getJSONObject("response");
                    // A response whose "nextpage" equals the current token is ignored. From "0", a
                    // reply with "1" appends its rows and sets the token to "1"; a repeated reply
                    // carrying "1" is then dropped. The last page usually returns "", which ends
                    // loadMore.
                    if (!nextPage.equals(data.getString("nextpage"))) {
                        nextPage = data.getString("nextpage");
                        // For example, totalteacher "45" labels the button "All 45 Teachers".
                        all_btn.setText("All " + data.getString("totalteacher") + " Teachers");
                        mobileList = data.getString("mobilelist");
                        // The All button is made visible only when the stored management flag
                        // equals "y", ignoring case.
                        if (SharedPrefs.getString2(getActivity(),
                                PrefKeys.isManagementKey, "")
                                .toLowerCase().equals("y")) {
                            all_btn.setVisibility(View.VISIBLE);
                        }
                        JSONArray classArray = data.getJSONArray("teacherlist");
                        for (int i = 0; i < classArray.length(); i++) {
                            JSONObject attItem = classArray.getJSONObject(i);
                            ListItemModel listItemModel;
                            // Each teacher row is marked "Teacher" through the email field, and
                            // also stores the user id as name, the app-user value as code and the
                            // mobile number as image URL.
                            listItemModel = new ListItemModel(attItem.getString("teachername"),
                                    attItem.getString("image"),
                                    AppUtils.nonNullString(attItem
                                            .getString("subjectclass")));
                            listItemModel.setEmail("Teacher");
                            listItemModel.setName(attItem.getString("userid"));
                            listItemModel.setCode(attItem.getString("appuser"));
                            listItemModel.setImageUrl(attItem.getString("mobileno"));
                            itemsWOheading.add(listItemModel);
                        }
                        teachers.addAll(itemsWOheading);
                        adapter.notifyDataSetChanged();
                        // An accepted page that leaves the list empty shows the server's message.
                        if (teachers.isEmpty()) {
                            showError(jsonObject.getString("message"));
                        }
                    }
                } else {
                    showError(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; rows already added stay in the list.
                e.printStackTrace();
            }
        }
    }
}
