/*
 * Fragment listing classes with sections so the user can message their students. setupViews first
 * shows the server response cached in shared preferences, then posts a refresh. refreshData either
 * starts a network fetch or shows the offline error. Every response goes through parseClassList,
 * which caches the raw JSON, refills the classes list shared with ClassSearchAdapter and notifies
 * the adapter. onStop cancels a pending request and remembers whether a refresh was showing, so
 * that onStart can restart it. Tapping a row opens ChatStudentActivity for that class, and the All
 * button opens ChatActivity with every student's mobile numbers.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionStudent extends BaseFragment implements AdapterView.OnItemClickListener {

    ClassSearchAdapter adapter;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.title_of)
    TextView title_of;
    @BindView(R.id.all_btn)
    Button all_btn;
    @BindView(R.id.searchList)
    ListView searchList;
    /**
     * classes is the list the adapter renders; classListCopy is kept with the same contents by
     * parseClassList.
     */
    ArrayList<ListItemModel> classes, classListCopy;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ApiCallHandler request;
    /**
     * Filled from "allstudentmobileno" in the last successful response and sent by the All button.
     */
    String allMobileNumbers = "";
    /**
     * Set in onStop when a fetch was still running, and consumed once by onStart.
     */
    boolean reloadOnStart = false;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void setupViews() {
        title_of.setText("Student of");
        classes = new ArrayList<>();
        classListCopy = new ArrayList<>();
        // The adapter holds classes by reference, so parseClassList must change this list in place
        // rather than assign a new one.
        adapter = new ClassSearchAdapter(getActivity(), R.layout.class_search_row, classes);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Show the cached list first, then refresh from the server
        String studentListStr = SharedPrefs.getString2(getActivity(), PrefKeys.studentClassListKey, "");
        if (!studentListStr.equals("")) {
            parseClassList(studentListStr);
        }
        // Posting runs the refresh after the current view setup finishes, so the refresh indicator
        // is set on the attached layout.
        reload.post(() -> refreshData());
    }

    void refreshData() {
        error_msg.setVisibility(View.GONE);
        // When offline, the header views are hidden. showError only replaces the list area when
        // classes is empty, so a cached list stays visible.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            reload.setRefreshing(true);
            fetchClassList();
        } else {
            try {
                reload.setRefreshing(false);
                all_btn.setVisibility(View.GONE);
                title_of.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);
                SnackbarHelper.showErrorSnackbar(getActivity(),
                        rootView.findViewById(R.id.parent_container),
                        getString(R.string.no_connection));
                showError(getResources().getString(R.string.no_connection));
            } catch (IllegalStateException | NullPointerException e) {
                //do nothing
            }
        }
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        Intent chatIntent = new Intent(requireHostActivity(), ChatActivity.class);
        chatIntent.putExtra("title", all_btn.getText().toString());
        chatIntent.putExtra("mobile", allMobileNumbers);
        // The channel key is built from the fixed parts "AS", "00", "00".
        chatIntent.putExtra("channel", AppUtils.buildTypedKey(getActivity(),
                "AS", "00", "00"));
        startActivity(chatIntent);
    }

    private void fetchClassList() {
        // Cancelling the previous call before starting a new one keeps a single fetch in flight
        // and stops an older response from overwriting a newer one.
        if (request != null) {
            request.cancel();
        }
        request = new ApiCallHandler();
        request
                .setActivity(requireHostActivity())
                .setJsonCall(
                        AppController.apiServiceFor(requireHostActivity()).getChatClassList()
                ).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                // Responses that arrive after the fragment has left its activity are dropped,
                // because parsing needs getActivity for shared preferences.
                if (requireHostActivity() != null && getActivity() != null) {
                    parseClassList(response.toString());
                }
            }

            @Override
            public void onError(String title, String message, int statusCode) {
                if (requireHostActivity() != null) {
                    reload.setRefreshing(false);
                    // Status code 1 is shown as the no-connection message; any other code shows
                    // the error title.
                    if (statusCode == 1) {
                        showError(getString(R.string.no_connection));
                    } else {
                        showError(title);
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
            refreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            // Only a fetch that still shows the refresh indicator is marked for restart at the
            // next onStart.
            reloadOnStart = reload.isRefreshing();
            request.cancel();
        }
    }

    private void parseClassList(String response) {
        // The raw response is cached before it is checked, so a non-success reply is also replayed
        // by the next setupViews and shows its message again.
        SharedPrefs.putString(getActivity(), PrefKeys.studentClassListKey, response);
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        try {
            ArrayList<ListItemModel> itemsWOheading = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            // The "type" comparison ignores case, so "Success" and "SUCCESS" are both accepted.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject data = jsonObject.getJSONObject("response");
                // For example, totalstudent "120" labels the button "All 120 Students".
                all_btn.setText("All " + data.getString("totalstudent") + " Students");
                allMobileNumbers = data.getString("allstudentmobileno");
                // The All button is made visible only when the stored management flag equals "y",
                // ignoring case; otherwise its visibility is left unchanged.
                if (SharedPrefs.getString2(getActivity(),
                        PrefKeys.isManagementKey, "")
                        .toLowerCase().equals("y")) {
                    all_btn.setVisibility(View.VISIBLE);
                }
                title_of.setVisibility(View.VISIBLE);
                JSONArray classArray = data.getJSONArray("classwithsection");
                for (int i = 0; i < classArray.length(); i++) {
                    JSONObject attItem = classArray.getJSONObject(i);
                    ListItemModel listItemModel;
                    // Besides the four constructor values, each row stores the student count as
                    // photo, the student mobiles as image URL and the guardian mobiles as
                    // thumbnail; onItemClick reads these fields back.
                    listItemModel = new ListItemModel(attItem.getString("classid"),
                            attItem.getString("classname"),
                            attItem.getString("sectionid"),
                            AppUtils.nonNullString(attItem.getString("sectionname")));
                    listItemModel.setPhoto(AppUtils.nonNullString(attItem
                            .getString("totalstudent")));
                    listItemModel.setImageUrl(attItem.getString("studentmobileno"));
                    listItemModel.setThumbnail(attItem.getString("guardianmobileno"));
                    itemsWOheading.add(listItemModel);
                }
                // Both lists are emptied and refilled in place, because the adapter and its filter
                // hold the classes reference.
                classListCopy.removeAll(classListCopy);
                classes.removeAll(classes);
                classListCopy.addAll(itemsWOheading);
                classes.addAll(itemsWOheading);
                loading_spinner.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showError(String message) {
        // An error replaces the view only when there is nothing to list; with rows present the
        // message is not shown.
        if (classes.isEmpty()) {
            all_btn.setVisibility(View.GONE);
            title_of.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(message);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent classIntent = new Intent(getActivity(), ChatStudentActivity.class);
        // getName and getTitle are sent as "class_id" and "section_id", and getImageUrl as
        // "mobile", which holds the student mobile numbers.
        classIntent.putExtra("class_id", classes.get(i).getName());
        classIntent.putExtra("section_id", classes.get(i).getTitle());
        classIntent.putExtra("mobile", classes.get(i).getImageUrl());
        classIntent.putExtra("type", "Student");
        // With item id "Class 5", subtitle "A" and count "32", the label is "All Students of Class
        // 5 (A) - 32 Students". With an empty subtitle it is "All Students of Class 5 - 32",
        // without the "Students" suffix.
        if (classes.get(i).getSubtitle().equals("")) {
            classIntent.putExtra("btn_txt",
                    "All Students of " + classes.get(i).getItemId()
                            + " - " + classes.get(i).getPhoto());
        } else {
            classIntent.putExtra("btn_txt",
                    "All Students of " + classes.get(i).getItemId() + " (" + classes.get(i).getSubtitle()
                            + ") - " + classes.get(i).getPhoto() + " Students");
        }
        startActivity(classIntent);
    }
}
