/*
 * Lists teachers fetched from the server. setupViews builds the list, its adapter and a
 * bottom-of-list scroll listener, then fetchTeacherList calls the teacher-list API with ids read
 * from string prefs. Successful bodies go through handleTeacherResponse, and so does the cached
 * first-page body after an error with code 1. handleTeacherResponse parses each entry into a
 * UserItem and replaces teacherList in place. teacherList is shared with the adapter, so each
 * change to it is followed by a notify call, and error_msg is shown only while the list is empty.
 */
package com.soldedor.messenger.options;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OptionTeacher extends BaseFragment {

    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    UserListAdapter adapter;
    /**
     * This is the same list instance the adapter holds. It must be changed in place after
     * setupViews, or the adapter keeps showing the old list.
     */
    ArrayList<UserItem> teacherList = null;
    /**
     * "0" marks the first page for caching and for the error fallback, and an empty string stops
     * loadNextPage. Nothing in this class changes it.
     */
    String pageNumber = "0";
    Typeface typefaceLight, typefaceBold, typefaceRegular;
    Call<JsonObject> request;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {


        teacherList = new ArrayList<>();
        typefaceLight = Typeface.createFromAsset(requireHostActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        typefaceBold = Typeface.createFromAsset(requireHostActivity().getAssets(), "fonts/OpenSans-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(requireHostActivity().getAssets(), "fonts/OpenSans-Regular.ttf");

        mListView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new UserListAdapter(requireHostActivity(), teacherList);
        mListView.setAdapter(adapter);
        loadTeachers();
        mListView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This fires when the list can still scroll up but not down, that is, once the
                // user has scrolled to the bottom. A list that fits on screen can't scroll up, so
                // it never triggers there.
                if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    private void loadNextPage() {
        if (!pageNumber.equals("")) {
            loadTeachers();
        }
    }

    private void loadTeachers() {
        fetchTeacherList();
    }

    private void showError(String msg) {
        if (teacherList.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Drops a trailing placeholder item of type "load". The notify call uses the new size, which
     * equals the removed item's old index: with 5 items and the loader at index 4, the size
     * becomes 4 and index 4 is reported removed.
     */
    public void removeLoadingItem() {
        if (teacherList.size() > 0) {
            if (teacherList.get(teacherList.size() - 1).getType().equals("load")) {
                teacherList.remove(teacherList.size() - 1);
                adapter.notifyItemRemoved(teacherList.size());
            }
        }
    }

    private void fetchTeacherList() {
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).chatchildTeacherList(getStringPref("tempchildid"), getStringPref("temporgid"),
                        getStringPref("schoolclassid"), getStringPref("temsectionid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The callback can arrive after the fragment is detached, when getActivity
                        // returns null, so nothing is touched then.
                        if (requireHostActivity() != null) {
                            String response = result.toString();
                            handleTeacherResponse(response);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String errorType, int errorCode) {
                        if (requireHostActivity() != null) {
                            // Error code 1 on the first page falls back to the body cached from
                            // the last first-page response, so the list still fills. On a later
                            // page, or with an empty cache, the error is shown instead.
                            if (errorCode == 1) {
                                String prev = getStringPref("option_teacher_list");
                                if (pageNumber.equals("0") && !prev.equals("")) {
                                    handleTeacherResponse(prev);
                                } else {
                                    error_msg.setType(errorType);
                                    showError(errorMsg);
                                }
                            } else {
                                // Any other error clears a pending loader row and shows the error
                                // only when there is nothing to list.
                                removeLoadingItem();
                                error_msg.setVisibility(View.GONE);
                                if (teacherList.isEmpty()) {
                                    error_msg.setType(errorType);
                                    showError(errorMsg);
                                } else {
                                    error_msg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    private void handleTeacherResponse(String response) {
        // The raw body is cached before it is parsed, so whatever the first page returned,
        // including a non-success body, becomes the fallback used on error code 1.
        if (pageNumber.equals("0")) {
            setStringPref("option_teacher_list", response);
        }
        ArrayList<UserItem> userItems = new ArrayList<>();
        error_msg.setVisibility(View.GONE);
        removeLoadingItem();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The type comparison ignores case, so "Success" passes. Entries are collected in a
            // separate list first, so a JSONException from a missing key in any entry skips the
            // rest and leaves teacherList as it was.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("response");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mJsonObject = jsonArray.getJSONObject(i);
                    UserItem userItem = new UserItem(mJsonObject.getString("teachername"),
                            mJsonObject.getString("image"),
                            AppUtils.nonNullString(mJsonObject.getString("subjectclass")));
                    // Every parsed item is tagged "Student" whatever the JSON holds.
                    userItem.setRole("Student");
                    userItem.setUserId(mJsonObject.getString("userid"));
                    userItem.setAppUser(mJsonObject.getString("appuser"));
                    userItem.setMobileNo(mJsonObject.getString("mobileno"));
                    userItems.add(userItem);
                }
                teacherList.clear();
                teacherList.addAll(userItems);
                adapter.notifyDataSetChanged();
                // A success with an empty array shows the server's message with error type "S".
                if (teacherList.isEmpty()) {
                    error_msg.setType("S");
                    showError(jsonObject.getString("message"));
                }
            } else {
                error_msg.setType("S");
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the call held in request, if one is set, when the fragment stops.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }
}
