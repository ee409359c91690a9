/*
 * Shows the signed-in student's attendance one month at a time, with arrows to step back and
 * forward. month and year hold the chosen period as strings; they start at the current month and
 * are sent with every API call. Stepping the period updates the label and the forward arrow's
 * visibility, then reloads. Responses are parsed with AttendanceActivity.AttendanceResponse and
 * replace the shared records list in place. Only current-month responses are cached, under the
 * per-student key that AttendanceActivity also uses. Swipe-to-refresh and each resume reload the
 * selected period.
 */
package com.soldedor.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.util.DateHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class AttendanceFragment extends BaseFragment {

    AttendanceAdapter adapter;
    ArrayList<AttendanceObject> records = null;
    @BindView(R.id.date_decrease)
    ImageView date_decrease;
    @BindView(R.id.date_increase)
    ImageView date_increase;
    @BindView(R.id.period_selector)
    TextView period_selector;
    /**
     * month is a 1-based month number held as text, as the minus one before getMonthName shows.
     * Both fields must stay parseable, because several methods call Integer.parseInt on them.
     */
    String month;
    String year;
    /**
     * Set on each period change to the same text the selector label shows.
     */
    String periodLabel;
    @BindView(R.id.dummy)
    TextView dummy;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {

        this.records = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new AttendanceAdapter(this.records);
        mlistView.setAdapter(adapter);


        this.month = DatePickerHelper.getCurrentMonth();
        this.year = DatePickerHelper.getCurrentYear();

        // getMonthName takes a zero-based index, so month "3" looks up index 2.
        this.period_selector.setText(DatePickerHelper.getMonthName(Integer.parseInt(month) - 1) + ", " + year);


        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAttendance();
            }
        });

        // The cache key holds no month or year, so only the current month is stored under it.
        String cachedData = getStringPref(getAttendanceCacheKey());
        if (!cachedData.equals("")) {
            try {
                // parse first so that a corrupt cache entry is skipped
                AppController.fromActivity(requireHostActivity()).getGson().fromJson(cachedData, AttendanceActivity.AttendanceResponse.class);
                onAttendanceLoaded(cachedData);
            } catch (Exception ignored) {
            }
        }

        // month and year are already set at this point, so this first request carries the current
        // period.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadAttendance();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        reload.post(new Runnable() {
            @Override
            public void run() {
                // Each resume refetches whatever period is selected at that moment, which is not
                // necessarily the current month.
                reload.setRefreshing(true);
                loadAttendance();
            }
        });

    }

    private String getAttendanceCacheKey() {
        return "attendance_list"
                + "-studentid-" + getStringPref("tempuserid");

    }

    private void loadAttendance() {
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getAttendance(getStringPref("temporgid"), getStringPref("tempuserid"), year, month))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // getActivity returns null once the fragment is detached, and in that case
                        // the response is dropped.
                        if (requireHostActivity() != null)
                            onAttendanceLoaded(response.toString());
                    }

                    @Override
                    public void onError(String error, String type, int code) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(error);
                        }
                    }
                });
    }

    private void onAttendanceLoaded(String r) {
        // Builds year, a dash and the padded month, then compares the result with the current
        // year-month. Only a match writes the cache, so browsing other months leaves the cached
        // current month untouched.
        if ((year + "-" + DatePickerHelper.padTwoDigitsMonth(Integer.parseInt(month))).equals(DatePickerHelper.getCurrentYearMonth()))
            setStringPref(getAttendanceCacheKey(), r);
        AttendanceActivity.AttendanceResponse response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(r, AttendanceActivity.AttendanceResponse.class);
        reload.setRefreshing(false);
        if (response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // On a non-success response, the previously loaded period's rows stay in place, and
            // showError stays silent because the list is not empty.
            this.records.removeAll(records);
            this.records.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showError(String error) {
        if (records.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.date_decrease)
    public void decreaseDate() {
        // onPeriodSelected reads the returned array with index 0 as the year and index 1 as the
        // month; the same holds for nextMonth below.
        onPeriodSelected(DateHelper.previousMonth(Integer.parseInt(month), Integer.parseInt(year)));

    }

    @OnClick(R.id.date_increase)
    public void increaseDate() {
        onPeriodSelected(DateHelper.nextMonth(Integer.parseInt(month), Integer.parseInt(year)));
    }

    /**
     * month and year must be updated first, because the label, the arrow check and loadAttendance
     * all read these fields.
     */
    private void onPeriodSelected(String[] newPeriodLabel) {
        month = newPeriodLabel[1];
        year = newPeriodLabel[0];
        int monthInInt = Integer.parseInt(month) - 1;
        period_selector.setText(DatePickerHelper.getMonthName(monthInInt) + ", " + year);
        periodLabel = DatePickerHelper.getMonthName(monthInInt) + ", " + year;
        updateNextButtonVisibility();
        loadAttendance();
    }

    public void updateNextButtonVisibility() {
        String selectedTime = year + "-" + DatePickerHelper.padTwoDigitsMonth(Integer.parseInt(month));
        Logger.log("check_month " + " = " + selectedTime + " aja ko date = " + DatePickerHelper.getCurrentYearMonth());
        // Hides the forward arrow while the current month is selected, so the user cannot step
        // beyond it; any other month shows it. setupViews does not call this method, so the
        // arrow's first state comes from the layout.
        if (selectedTime.equals(DatePickerHelper.getCurrentYearMonth())) {
            date_increase.setVisibility(View.GONE);
        } else {
            date_increase.setVisibility(View.VISIBLE);
        }
    }
}
