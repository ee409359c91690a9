/*
 * Lists teachers in a RecyclerView backed by a local SugarRecord table scoped to the stored
 * organization and user ids. Server pages are fetched with a nextPage token: pulling from the top
 * restarts at "0", pulling from the bottom asks for the next page, and an empty token ends paging.
 * Each parsed page is saved to the table, and the list is then reloaded from it in name order, so
 * the screen shows database rows rather than the raw response. A page "0" load deletes the cached
 * rows first.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.sugarrecord.TeachersObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherFragment extends BaseFragment {
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    /**
     * Shared with the adapter and refilled in place, so the adapter's notify calls reflect its
     * current contents.
     */
    ArrayList<TeachersObject> teachers = null;
    ApiCallHandler request;
    /**
     * "0" requests the first page. After each new page this takes the server's nextpage value, and
     * "" stops bottom paging.
     */
    String nextPage = "0";
    TeacherAdapter adapter;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        setupList();
    }

    private void setupList() {
        teachers = new ArrayList<TeachersObject>();
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeacherAdapter(teachers);
        mListView.setAdapter(adapter);
        // Shows rows cached from earlier visits before any network call is made.
        reloadFromDb();
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    refreshList();
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    loadNextPage();
                } else {
                    reload.setRefreshing(false);
                }
            }
        });
        // load the first page once the layout is ready
        reload.post(new Runnable() {

            @Override
            public void run() {
                nextPage = "0";
                refreshList();
            }
        });
    }

    @OnClick
    public void error_msg() {
        error_msg.setVisibility(View.GONE);
        nextPage = "0";
        refreshList();
    }

    private void loadNextPage() {
        // An empty token means no further pages were reported, so the bottom spinner simply stops.
        if (!nextPage.equals("")) {
            refreshList();
        } else {
            reload.setRefreshing(false);
        }
    }

    private void refreshList() {
        reload.setRefreshing(true);
        requestTeachers();
    }

    private void showError(String error) {
        // The error view appears only when no teachers are listed. Otherwise the message is
        // dropped and the cached rows stay on screen.
        if (teachers.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void removeLoadingItem() {
        if (teachers.size() > 0) {
            // A trailing row whose uid is "load" is a placeholder. After removal, teachers.size()
            // equals its old index: with 5 rows and the placeholder at index 4, 4 rows remain and
            // position 4 is notified.
            if (teachers.get(teachers.size() - 1).getUid().equals("load")) {
                teachers.remove(teachers.size() - 1);
                adapter.notifyItemRemoved(teachers.size());
            }
        }
    }

    private void requestTeachers() {

        request = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getTeacherList(nextPage))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() != null) {
                            parseTeachers(response.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String jsonError, int code) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            // Codes 0 and 500 replace the message with "Swipe to reload". Code 1
                            // also shows a snackbar, and any IllegalStateException from it is
                            // ignored.
                            if (code == 0 || code == 500) {
                                error = "Swipe to reload";
                            }
                            showError(error);
                            if (code == 1) {
                                try {
                                    SnackbarHelper.showErrorSnackbar(
                                            getActivity(),
                                            rootView.findViewById(R.id.att_parent),
                                            error);
                                } catch (IllegalStateException e) {

                                }
                            }
                        }
                    }
                });
    }

    private void parseTeachers(String response) {
        error_msg.setVisibility(View.GONE);
        String orgId = SharedPrefs.getString2(getActivity(), PrefKeys.teacherOrgIdKey, " ");
        // A pull refresh just ends its spinner. Otherwise a trailing placeholder row, if any, is
        // removed.
        if (reload.isRefreshing()) {
            reload.setRefreshing(false);
        } else {
            removeLoadingItem();
        }
        try {
            ArrayList<TeachersObject> newTeachers = new ArrayList<>();
            JSONObject resp = new JSONObject(response);
            if (resp.getString("type").toLowerCase().equals("success")) {
                JSONObject presp = resp.getJSONObject("response");
                // If the reply's nextpage equals the current token, nothing is saved. Example:
                // with token "2", a reply of "3" saves rows and advances the token to "3", while a
                // reply of "2" is ignored.
                if (!nextPage.equals(presp.getString("nextpage"))) {
                    // Only a first-page load clears the cached rows; later pages add to them.
                    if (nextPage.equals("0")) {
                        deleteCachedTeachers();
                    }
                    JSONArray list = presp.getJSONArray("teacherlist");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        TeachersObject item = new TeachersObject(
                                obj.getString("teachername"),
                                AppUtils.nullToDash(obj.getString("image")),
                                AppUtils.nonNullString(obj.getString("subjectclass"))
                        );
                        item.setTeacher_id(obj.getString("teacherid"));
                        item.setOrgid(orgId);
                        item.setUserid(SharedPrefs.getString2(getActivity(), PrefKeys.teacherUserIdKey, "0"));
                        item.save();
                    }
                    // Runs before nextPage advances, so reloadFromDb still sees the token used for
                    // this request.
                    reloadFromDb();
                    nextPage = presp.getString("nextpage");
                    if (teachers.isEmpty()) {
                        showError(resp.getString("message"));
                    }
                }
            } else {
                showError(resp.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            request.cancel();
        }
    }

    private void reloadFromDb() {
        String[] params = new String[2];
        params[0] = SharedPrefs.getString2(getActivity(), PrefKeys.teacherOrgIdKey, " ");
        params[1] = SharedPrefs.getString2(getActivity(), PrefKeys.teacherUserIdKey, "0");
        teachers.clear();
        teachers.addAll(
                SugarRecord.find(TeachersObject.class,
                "orgid = ? and userid = ?",
                params,
                null,
                "name ASC",
                null)
        );
        adapter.notifyDataSetChanged();
        // After a later page, the list scrolls to its last row, or sends another request if it has
        // no rows. With token "0", neither happens.
        if (!nextPage.equals("0")) {
            if (!teachers.isEmpty()) {
                mListView.scrollToPosition(teachers.size() - 1);
            }
            if (teachers.isEmpty()) {
                requestTeachers();
            }
        }
    }

    private void deleteCachedTeachers() {
        // Reached through ChatObject but given TeachersObject.class, so it deletes the teacher
        // rows for this org and user.
        ChatObject.deleteAll(
                TeachersObject.class,
                "orgid = ? and userid = ?",
                SharedPrefs.getString2(getActivity(), PrefKeys.teacherOrgIdKey, " "),
                SharedPrefs.getString2(getActivity(), PrefKeys.teacherUserIdKey, "0")
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
