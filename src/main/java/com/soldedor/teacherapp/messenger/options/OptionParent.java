/*
 * A fragment listing classes with sections from which a user picks parents to message. It first
 * shows the cached class list, then fetches a fresh one; a tapped row opens SelectParentActivity,
 * and the all button opens ChatActivity for all guardians. setupViews parses the cache and posts
 * loadData, which calls requestClassList or shows an offline error. parseClassList writes each
 * response back to the cache, refills classItems and searchItems, and fills the all button, shown
 * only when the management pref is "y". onStop cancels a running request, and onStart reloads it
 * if a refresh was cut off.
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
import com.soldedor.teacherapp.messenger.options.selectparent.SelectParentActivity;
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

public class OptionParent extends BaseFragment implements AdapterView.OnItemClickListener {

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
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    ApiCallHandler request;
    ClassSearchAdapter adapter;
    /**
     * classItems backs the adapter and is what onItemClick indexes; searchItems gets the same rows
     * in parseClassList.
     */
    ArrayList<ListItemModel> classItems;
    ArrayList<ListItemModel> searchItems;
    /**
     * The guardian numbers from the last parsed response, sent as the "mobile" extra by the all
     * button.
     */
    String guardianMobiles = "";
    /**
     * Set in onStop only when a refresh was running, and cleared by onStart before reloading.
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
        title_of.setText("Parent of");
        classItems = new ArrayList<>();
        searchItems = new ArrayList<>();
        adapter = new ClassSearchAdapter(getActivity(), R.layout.class_search_row, classItems);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        String rpt_list = getStringPref(PrefKeys.chatClassListKey);

        if (!rpt_list.equals("")) {// LOAD FROM CACHE
            parseClassList(rpt_list);
        }

        // Posting runs loadData on a later pass of the main thread, after setupViews has returned.
        reload.post(new Runnable() {
            @Override public void run() {
                loadData();
            }
        });
    }

    void loadData() {
        error_msg.setVisibility(View.GONE);
        if (NetworkUtils.isConnected(getActivity())) {
            reload.setRefreshing(true);
            requestClassList();
        } else {
            try {
                reload.setRefreshing(false);
                all_btn.setVisibility(View.GONE);
                title_of.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);
                SnackbarHelper.showErrorSnackbar(getActivity(), rootView.findViewById(R.id.parent_container), getString(R.string.no_connection));
                showError(getResources().getString(R.string.no_connection));
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        Intent i = new Intent(requireHostActivity(), ChatActivity.class);
        i.putExtra("title", all_btn.getText().toString());
        i.putExtra("mobile", guardianMobiles);
        // The channel uses the "AP" prefix with fixed class and section values "00".
        i.putExtra("channel", AppUtils.buildTypedKey(getActivity(),"AP", "00", "00"));
        startActivity(i);
    }

    private void requestClassList() {
        // Cancelling the earlier request keeps only one class-list call running, e.g. after
        // several quick pulls.
        if (request != null)
            request.cancel();

        request = new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getChatClassList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // getActivity returns null once the fragment is detached, so a late
                        // response leaves the views alone.
                        if (requireHostActivity() != null && getActivity() != null) {
                            parseClassList(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String code, int errorCode) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            // Error code 1 shows the no-connection text; any other code shows the
                            // server message.
                            if (errorCode == 1) {
                                showError(getString(R.string.no_connection));
                            } else {
                                showError(message);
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
            loadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            // Records whether a refresh was in progress, so onStart redoes only an interrupted
            // load.
            reloadOnStart = reload.isRefreshing();
            request.cancel();
        }
    }


    private void parseClassList(String response) {
        // Every response, including the cached one replayed in setupViews and any failure
        // response, is written to the cache before its type is checked.
        SharedPrefs.putString(getActivity(), PrefKeys.chatClassListKey, response);

        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        ArrayList<ListItemModel> list = new ArrayList<>();
        try {
            JSONObject main1 = new JSONObject(response);
            if (main1.getString("type").toLowerCase().equals("success")) {
                JSONObject main = main1.getJSONObject("response");

                // E.g. totalstudent "120" gives "Parents of All Students (120)".
                all_btn.setText("Parents of All Students ("+main.getString("totalstudent")+")");
                guardianMobiles = main.getString("allguardianmobileno");

                if(getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y"))
                    all_btn.setVisibility(View.VISIBLE);

                title_of.setVisibility(View.VISIBLE);

                JSONArray cls = main.getJSONArray("classwithsection");
                for (int i = 0; i < cls.length(); i++) {
                    JSONObject obj1 = cls.getJSONObject(i);
                    // onItemClick reads these values back through getName, getTitle, getItemId,
                    // getSubtitle, getPhoto and getThumbnail to build SelectParentActivity's
                    // extras.
                    ListItemModel item = new ListItemModel(obj1.getString("classid"), obj1.getString("classname"), obj1.getString("sectionid"), AppUtils.nonNullString(obj1.getString("sectionname")));
                    item.setPhoto(AppUtils.nonNullString(obj1.getString("totalstudent")));
                    item.setImageUrl(obj1.getString("studentmobileno"));
                    item.setThumbnail(obj1.getString("guardianmobileno"));
                    list.add(item);
                }

                // Both lists are emptied before refilling, so a refresh replaces rows instead of
                // appending.
                searchItems.removeAll(searchItems);
                classItems.removeAll(classItems);
                searchItems.addAll(list);
                classItems.addAll(list);

                loading_spinner.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                showError(main1.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When classes are already listed, a failed refresh leaves the list and buttons unchanged and
     * shows nothing.
     */
    public void showError(String msg) {
        if (classItems.isEmpty()) {
            all_btn.setVisibility(View.GONE);
            title_of.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent i = new Intent(getActivity(), SelectParentActivity.class);
        i.putExtra("class_id", classItems.get(position).getName());
        i.putExtra("section_id", classItems.get(position).getTitle());
        i.putExtra("mobile", classItems.get(position).getThumbnail());
        i.putExtra("type", "Parent");
        // With getItemId "V", getSubtitle "A" and getPhoto "30" the text is "All Parents of V (A)
        // - 30 Students"; an empty subtitle gives "All Parents of V - 30".
        if (classItems.get(position).getSubtitle().equals(""))
            i.putExtra("btn_txt", "All Parents of " + classItems.get(position).getItemId() + " - " + classItems.get(position).getPhoto());
        else
            i.putExtra("btn_txt", "All Parents of " + classItems.get(position).getItemId() + " (" + classItems.get(position).getSubtitle() + ") - " + classItems.get(position).getPhoto() + " Students");
        startActivity(i);
    }

}
