/*
 * Shows the signed-in student's attendance records in a refreshable list, without a period filter.
 * Setup binds the list to the adapter over a shared records list, shows any cached response at
 * once, then fetches from the API. Swipe-to-refresh and every resume trigger the same fetch. Each
 * response string is stored under a per-student preference key and parsed into AttendanceResponse;
 * on status success it replaces the records in place, so the adapter sees the change. Errors show
 * the error view only while the list is empty.
 */
package com.soldedor.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.dummy)
    TextView dummy;
    AttendanceAdapter adapter;
    /**
     * Shared with the adapter by reference. It is created once in initViews and afterwards only
     * cleared and refilled, never reassigned, so the adapter keeps pointing at the current rows.
     */
    ArrayList<AttendanceObject> records = null;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @Override
    public void initViews() {
        setupToolbar("Attendance", null, true);

        records = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        adapter = new AttendanceAdapter(records);
        mlistView.setAdapter(adapter);

        // When the "dummy" extra is absent, getStringExtra returns null and equals throws. The
        // empty catch turns that into leaving the dummy label hidden.
        try {
            if (getIntent().getStringExtra("dummy").equals("Y")) {
                dummy.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }


        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAttendance();
            }
        });


        String cachedData = getStringPref(getAttendanceCacheKey());
        if (!cachedData.equals("")) {
            try {
                // parse first so that a corrupt cache entry is skipped
                AppController.fromActivity(getActivityContext()).getGson().fromJson(cachedData, AttendanceResponse.class);
                onAttendanceLoaded(cachedData);
            } catch (Exception ignored) {
            }
        }

        // post queues the first load on the view's message queue, so it runs after setup returns
        // rather than inside it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadAttendance();
            }
        });
    }

    /**
     * Gson target type: ForumResponse with AttendanceObject rows, giving getStatus, getMessage and
     * getResponse. AttendanceFragment parses with this same class.
     */
    public class AttendanceResponse extends ForumResponse<AttendanceObject> {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the spinner on before fetching so a resume-triggered load looks like a
        // pull-to-refresh. Both the success and the error path turn it off again.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadAttendance();
            }
        });

    }

    /**
     * The key depends on the student id only; for example, id 42 gives
     * "attendance_list-studentid-42". AttendanceFragment builds the identical key, so both screens
     * read and overwrite the same cached entry.
     */
    private String getAttendanceCacheKey() {
        return "attendance_list"
                + "-studentid-" + getStringPref("tempuserid");

    }

    private void loadAttendance() {
        // Sends empty year and month strings, where the fragment sends its selected period.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getAttendance(getStringPref("temporgid"), getStringPref("tempuserid"), "", ""))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The response is dropped if getActivityContext returns null when the
                        // callback runs.
                        if (getActivityContext() != null)
                            onAttendanceLoaded(response.toString());
                    }

                    @Override
                    public void onError(String error, String type, int code) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(error);
                        }
                    }
                });

    }

    private void onAttendanceLoaded(String r) {
        // The raw string is saved before the status is checked, so a non-success response also
        // replaces the cached copy.
        setStringPref(getAttendanceCacheKey(), r);
        AttendanceResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(r, AttendanceResponse.class);
        reload.setRefreshing(false);
        // The status is compared ignoring case. A null status throws here, and on the cache path
        // that exception is swallowed by the caller's catch.
        if (response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // removeAll of the list itself empties it, and addAll refills the same instance the
            // adapter holds.
            this.records.removeAll(this.records);
            this.records.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showError(String error) {
        // While cached or earlier rows are present, errors stay hidden and those rows remain
        // visible.
        if (records.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
