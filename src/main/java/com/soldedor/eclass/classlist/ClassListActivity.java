/*
 * Shows a two-column grid of classes from the server, grouped under header rows by user class
 * type. initViews builds the grid, the swipe-to-refresh listener and the adapter over the classes
 * list. It then shows any JSON cached under a key made from the user id and subject id, and posts
 * a network load. Cached and fresh JSON both pass through showClasses, which caches the string
 * again, drops classes hidden for the "tempSel" preference, and rebuilds the list in place through
 * groupClasses before notifying the adapter.
 */
package com.soldedor.eclass.classlist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassListActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * The adapter holds this same list object, and after the adapter is created it is only changed
     * in place, never reassigned, so the adapter always sees the current rows.
     */
    List<ClassItem> classes = new ArrayList<>();
    ClassListAdapter adapter;
    /**
     * Static so ClassListAdapter can read it when a row is clicked; each initViews sets it from
     * the "from" extra, so it is null when that extra is absent.
     */
    public static String fromSource = "";
    /**
     * Scratch list used only inside groupClasses, which empties it again at the end.
     */
    List<ClassItem> groupedClasses = new ArrayList<>();
    String lastCategory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public void initViews() {
        setupToolbar("Please Select a Course", null, true);
        fromSource = getIntent().getStringExtra("from");
        classes = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(getActivityContext(), 2));
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivityContext(), 2);

        // class rows take one column, header rows span the full width
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 is ClassListAdapter's TYPE_CLASS; any other type, such as the header type
                // 1, gets span 2.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    default:
                        return 2;

                }
            }
        });
        mlistView.setLayoutManager(mLayoutManager);
        adapter = new ClassListAdapter(this, classes);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadClasses();
            }
        });
        // The key combines the "userId" preference and the "Subjectid" extra, so each user and
        // subject pair has its own stored response; an empty stored value shows nothing yet.
        String sps = getStringPref("eclasssubjectchapter_list" + "-" + "studentid" + "-" + getStringPref("userId") + "-" + "subject" + "-" + getIntent().getStringExtra("Subjectid"));
        if (!sps.equals("")) {
            showClasses(sps);
        }
        // Posting queues the first network load to run after initViews returns, so any cached list
        // is already on screen.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadClasses();
            }
        });
    }


    /**
     * Turns on the spinner and requests the class list. On success the response JSON goes to
     * showClasses. On error the spinner stops and showError runs, which is visible only when the
     * list is empty. Both callbacks do nothing if getActivityContext returns null.
     */
    private void loadClasses() {
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).geteClassList())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            showClasses(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errorTypeString, String errorString, int errorCode) {
                        if (getActivityContext() != null) {

                            reload.setRefreshing(false);
                            showError(errorTypeString);
                        }
                    }
                });
    }

    /**
     * Subclass that fixes ForumResponse's item type to ClassItem, so Gson can build typed items
     * when it parses into this class.
     */
    public class ClassListResponse extends ForumResponse<ClassItem> {
    }

    private void showClasses(String results) {
        // The string is stored before it is parsed, so the next launch shows this response at
        // once, whether it reports success or not.
        setStringPref("eclasssubjectchapter_list" + "-" + "studentid" + "-" + getStringPref("userId") + "-" + "subject" + "-" + getIntent().getStringExtra("Subjectid"), results);
        ClassListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(results, ClassListResponse.class);
        reload.setRefreshing(false);
        // A type2 of "success", in any letter case, replaces the list; any other value empties it
        // and shows the response message.
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // Emptied in place because the adapter holds this same list object.
            classes.removeAll(classes);

            for (ClassItem cls : response.getResponse()) {
                // A class is kept unless its hiddenIn array holds the current "tempSel" value;
                // e.g. hiddenIn ["a","b"] with tempSel "b" drops it.
                if (!Arrays.asList(cls.getHiddenIn()).contains(getStringPref("tempSel"))) {
                    classes.add(cls);
                }
            }

            groupClasses();
            adapter.notifyDataSetChanged();
            setStringPref("activeflag", response.getActiveFlag());
        } else {

            classes.removeAll(classes);
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }

    }

    // inserts a header row before each run of classes with the same user class type
    private void groupClasses() {
        // Compares each class's type with the one before it, ignoring case, so a header goes in
        // only where the type changes in server order. E.g. types P, P, G, p give header P, P, P,
        // header G, G, header p, p: seven rows for four classes. The same type appearing again
        // later gets a second header.
        for (int m = 0; m < classes.size(); m++) {
            if (m == 0) {
                lastCategory = classes.get(m).getUserClassType();
                groupedClasses.add(new ClassItem("true", classes.get(m).getUserClassType()));
                // Only the first class is marked as a class row here; later classes keep the flag
                // they already have.
                classes.get(m).setHeaderFlag("false");
                groupedClasses.add(classes.get(m));
            } else if (classes.get(m - 1).getUserClassType().toLowerCase().equals(classes.get(m).getUserClassType().toLowerCase())) {
                groupedClasses.add(classes.get(m));
                lastCategory = classes.get(m).getUserClassType();
            } else {
                groupedClasses.add(new ClassItem("true", classes.get(m).getUserClassType()));
                groupedClasses.add(classes.get(m));
                lastCategory = classes.get(m).getUserClassType();
            }
        }
        // Copies the grouped rows back into the list object the adapter holds, then empties the
        // scratch list for the next call.
        classes.clear();
        classes.addAll(groupedClasses);
        groupedClasses.clear();
    }

    private void showError(String msg) {
        // The error view appears only when there are no rows, so a failed refresh leaves an
        // already shown list in place.
        if (classes.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        this.finish();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
