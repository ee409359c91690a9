/*
 * Shows a teacher's attendance report for a chosen period in a two-column grid, fetched from the
 * reports API. The period is kept in static fields (periodType, currentDate, month, year,
 * rangeEnd, calendarType). The bottom-sheet pickers, the custom-range dialog and the previous/next
 * arrows set these fields and then call loadAttendance, which sends them in the request.
 * setupViews sets today as the default period, builds the adapter over attendanceItems and loads
 * once, while onResume and swipe-to-refresh reload whatever period is current. The arrows step one
 * day or one month, a custom range hides them, and the next arrow is hidden when the shown day or
 * month is the current one.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.attendance.AttendanceReport;
import com.soldedor.util.DateHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.date.DatePickerHelper;
import com.soldedor.util.date.OnDateSelectedListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class AttendanceTlandingFragment extends BaseFragment {
    @BindView(R.id.date_decrease)
    ImageView date_decrease;
    @BindView(R.id.date_increase)
    ImageView date_increase;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.rv_att)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Built once in setupDefaultPeriod over attendanceItems; the list is refilled in place so the
     * adapter always holds the same reference.
     */
    AttendanceAdapter attendanceAdapter;
    @BindView(R.id.period_selector)
    TextView period_selector;
    /**
     * Ends of a custom range while its dialog is open; each is passed as the bound to the other
     * end's picker, and both are reset to null whenever the dialog opens.
     */
    String fromDate = null;
    String toDate = null;
    /**
     * Static, so the chosen period is shared by every instance of this fragment and outlives any
     * one of them; loadAttendance sends periodType, currentDate, month, rangeEnd, year and
     * calendarType.
     */
    static String periodType, periodLabel, currentDate, month, rangeEnd, year, calendarType;
    /**
     * Set to true after a month or custom-range pick and to false after a day pick.
     */
    static boolean isCustomPeriod;
    /**
     * Rows behind the grid; cleared and refilled on each successful load.
     */
    ArrayList<AttendanceReport> attendanceItems = new ArrayList<>();

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance_tlanding;
    }
    @Override
    public void setupViews() {
        period_selector.setTypeface(FontHelper.getBoldTypeface(getActivity()));
        // The default period must exist before the first load, because loadAttendance reads
        // periodType and currentDate.
        setupDefaultPeriod();
        loadAttendance();
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on first so that loadAttendance leaves the centre progress
                // bar hidden.
                swiper.setRefreshing(true);
                loadAttendance();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Posted so the refresh spinner is set after the layout is attached; the period itself is
        // not reset, so the last selection is reloaded.
        swiper.post(new Runnable() {
            @Override
            public void run() {
                swiper.setRefreshing(true);
                loadAttendance();
            }
        });
    }
    /**
     * Today in AD with no stepping forward; the label pairs the English date and the Nepali date
     * with " / ".
     */
    private void setupDefaultPeriod() {
        // by default today's attendance is shown
        periodType = "day";
        currentDate = DatePickerHelper.getTodayDate();
        period_selector.setText(currentDate+" / "+ DatePickerHelper.getTodayNepaliDate());
        periodLabel = currentDate;
        calendarType = "ad";
        // Two cards per row.
        GridLayoutManager gridLayout = new GridLayoutManager(requireHostActivity(), 2);
        recyclerView.setLayoutManager(gridLayout);
        attendanceAdapter = new AttendanceAdapter(attendanceItems, requireHostActivity());
        recyclerView.setAdapter(attendanceAdapter);
        date_increase.setVisibility(View.GONE);
    }
    private void loadAttendance() {
        // While a request runs, the error and the list are hidden, and only one loading indicator
        // is shown, either the swipe spinner or the centre progress bar.
        error_view.setVisibility(View.GONE);
        if (!swiper.isRefreshing())
            progress.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getApiService1().getReports
                        ("attendance", periodType, currentDate, "", "", month, rangeEnd, year, calendarType))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonData) {
                        // Stops when the fragment is no longer attached, so views of a detached
                        // fragment are not touched.
                        if (requireHostActivity() == null) {
                            return;
                        }
                        swiper.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The JSON is parsed into PlayCallback using the app's shared Gson, and
                        // its attendance reports replace the whole list.
                        RetrofitCallbacks.PlayCallback playCallback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(jsonData, RetrofitCallbacks.PlayCallback.class);
                        attendanceItems.clear();
                        attendanceItems.addAll(playCallback.getAttendanceReports());
                        attendanceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage, String errorTag, int statusCode, JsonObject jsonError) {
                        // Both indicators stop, the list stays hidden, and the ErrorView shows the
                        // tag and message from the failed call.
                        swiper.setRefreshing(false);
                        progress.setVisibility(View.GONE);
                        error_view.setVisibility(View.VISIBLE);
                        error_view.setType(errorTag);
                        error_view.setError(errorMessage);
                    }
                });
    }

    /**
     * Opens a bottom sheet built from menu_period_teacher; the id of the chosen item picks how the
     * period is set.
     */
    @OnClick
    public void showPeriodOptions() {
        new com.cocosw.bottomsheet.BottomSheet.Builder(requireHostActivity())
                .title("Show attendance of ")
                .sheet(R.menu.menu_period_teacher)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.menu_day_ad:
                                //Day
                                new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "day",null, "ad", new OnDateSelectedListener() {
                                    @Override
                                    public void onDateSelected(String dateEng, String dateNep) {
                                        periodType = "day";
                                        isCustomPeriod = false;
                                        period_selector.setText(dateEng+" / "+dateNep);
                                        periodLabel = dateEng;
                                        calendarType = "ad";
                                        currentDate = dateEng;
                                        loadAttendance();
                                        // The order matters: both arrows are shown first, then
                                        // updateIncreaseVisibility hides "next" again when the
                                        // picked day is today.
                                        showDateButtons();
                                        updateIncreaseVisibility();
                                    }
                                }).self();
                                break;
                            case R.id.menu_day_bs:
                                // Same as the AD day case except that calendarType becomes "bs";
                                // the label and currentDate still use the English date.
                                new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "day",null, "bs", new OnDateSelectedListener() {
                                    @Override
                                    public void onDateSelected(String dateEng, String dateNep) {
                                        periodType = "day";
                                        calendarType = "bs";
                                        isCustomPeriod = false;
                                        period_selector.setText(dateEng+" / "+ dateNep);
                                        periodLabel = dateEng;
                                        currentDate = dateEng;
                                        loadAttendance();
                                        showDateButtons();
                                        updateIncreaseVisibility();
                                    }
                                }).self();
                                break;
                            case R.id.menu_custom_interval_ad:
                                //FROM - TO
                                showCustomRangeDialog("ad");
                                break;
                            case R.id.menu_custom_interval_bs:
                                showCustomRangeDialog("bs");
                                break;
                            case R.id.menu_month:
                                // Month mode always uses calendarType "ad", and the month and year
                                // go into the month and year request fields.
                                new com.elrevan.monthyearpicker.dialog.MonthYearPickerDialog(requireHostActivity(), new com.elrevan.monthyearpicker.dialog.MonthYearPickerDialog.OnMonthYearSetListener() {
                                    @Override
                                    public void onMonthYearSet(int year, int month) {
                                        // month is an index from 0 to 11,
                                        // therefore the web api gets month + 1
                                        int nepaliConvertedMonth = (month + 1);
                                        // Qualified with the class name because the listener's
                                        // parameters month and year shadow the static fields; for
                                        // example, index 2 becomes 3 before padding.
                                        AttendanceTlandingFragment.month = DatePickerHelper.padTwoDigits(nepaliConvertedMonth);
                                        AttendanceTlandingFragment.year = String.valueOf(year);
                                        periodType = "month";
                                        calendarType = "ad";
                                        isCustomPeriod = true;
                                        period_selector.setText(DatePickerHelper.getMonthName(month) + ", " + year);
                                        periodLabel = DatePickerHelper.getMonthName(month) + ", " + year;
                                        loadAttendance();
                                        showDateButtons();
                                        // After showing both arrows, this hides "next" when the
                                        // picked month is the current one.
                                        updateMonthIncreaseVisibility();
                                    }
                                }).show();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Each end's picker gets the other end as its bound ("from" is given toDate, "to" is given
     * fromDate). A pick updates fromDate and currentDate, or toDate and rangeEnd, right away, but
     * periodType and calendarType change only when Done is pressed.
     */
    private void showCustomRangeDialog(final String calendarType) {
        final Dialog dialog = new Dialog(requireHostActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_from_to_date);
        final TextView fromDateview = (TextView) dialog.findViewById(R.id.from_date);
        final TextView toDateview = (TextView) dialog.findViewById(R.id.to_date);
        TextView done = (TextView) dialog.findViewById(R.id.tv_done);
        // Cleared so that a range from an earlier dialog neither bounds these pickers nor
        // satisfies the Done check.
        fromDate=null;
        toDate=null;
        fromDateview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "from",toDate ,calendarType, new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateEng, String dateNep) {
                        isCustomPeriod = true;
                        fromDate = dateEng;
                        // The range start is sent through currentDate, since that is the date
                        // argument loadAttendance passes.
                        currentDate = dateEng;
                        fromDateview.setText(fromDate);
                    }
                }).self();

            }
        });

        toDateview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerHelper(getChildFragmentManager(), requireHostActivity(), "to",fromDate ,calendarType, new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String dateEng, String dateNep) {
                        isCustomPeriod = true;
                        toDate = dateEng;
                        // rangeEnd is the field loadAttendance sends as the range end.
                        rangeEnd = toDate;
                        toDateview.setText(toDate);
                    }
                }).self();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends are needed before the range can be requested.
                if (fromDate == null || toDate == null) {
                    return;
                }
                // The parameter shadows the static field, so the class name selects the field.
                AttendanceTlandingFragment.calendarType = calendarType;
                periodType = "custom";
                dialog.dismiss();
                period_selector.setText(fromDate+" to "+toDate);
                periodLabel = fromDate;

                loadAttendance();
                hideDateButtons(); // custom ranges have no previous/next step
            }
        });
        dialog.show();

    }

    /**
     * Used for custom ranges, which have no previous/next step.
     */
    public void hideDateButtons() {
        date_decrease.setVisibility(View.GONE);
        date_increase.setVisibility(View.GONE);

    }

    /**
     * Shown after a day or month pick; callers then hide "next" again where it does not apply.
     */
    public void showDateButtons() {
        date_decrease.setVisibility(View.VISIBLE);
        date_increase.setVisibility(View.VISIBLE);

    }

    @OnClick
    public void decreaseDate() {
        String previousdate;
        switch (periodType){
            case "day":

                //Day
                previousdate = DateHelper.previousDay(currentDate);
                currentDate = previousdate;
                // The label is rebuilt from the new date and its converted form, using the same "
                // / " layout as the pickers.
                period_selector.setText(previousdate+" / "+ DateHelper.toConvertedDate(currentDate));
                loadAttendance();
                // Shows "next" again unless the new day equals today.
                updateIncreaseVisibility();
                break;
            case "month":
                //Month
                applyMonthYear(DateHelper.previousMonth(Integer.parseInt(month), Integer.parseInt(year)));
                break;

        }


    }
    public void updateIncreaseVisibility() {
        String tmp = currentDate;
        // check if the currentDate is equal to todayDate, if yes then hide the increase button
        if (tmp.equals(DatePickerHelper.getTodayDate())) {
            date_increase.setVisibility(View.GONE);
        } else {
            //else show the increase button
            date_increase.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Expects index 0 to be the year and index 1 the 1-based month. getMonthName takes a 0-based
     * index, hence the "- 1", so a month of "03" gives name index 2.
     */
    private void applyMonthYear(String[] string) {
        month = string[1];
        year = string[0];
        // set the text in the period selector
        period_selector.setText(DatePickerHelper.getMonthName(Integer.parseInt(month) - 1) + ", " + year);
        periodLabel = DatePickerHelper.getMonthName(Integer.parseInt(month) - 1) + ", " + year;
        // hide the increase button when the shown month is the current month
        updateMonthIncreaseVisibility();
        loadAttendance();
    }

    @OnClick
    public void increaseDate() {
        String nextdate;
        switch (periodType){
            case "day":

                //Day
                nextdate = DateHelper.nextDay(currentDate);
                currentDate = nextdate;
                period_selector.setText(nextdate+" / "+ DateHelper.toConvertedDate(currentDate));
                loadAttendance();
                // Hides "next" once the stepped day reaches today.
                updateIncreaseVisibility();
                break;
            case "month":
                //Month
                applyMonthYear(DateHelper.nextMonth(Integer.parseInt(month), Integer.parseInt(year)));
                break;

        }

    }

    /**
     * Builds a "year-month" key and compares it as a string with getCurrentYearMonth, so both
     * sides must use the same format. The month is parsed and padded again with padTwoDigits, the
     * same call the month picker uses for its stored value.
     */
    public void updateMonthIncreaseVisibility() {
        // for month
        // hide the increase button when the shown month is the current month
        String check_month = year + "-" + DatePickerHelper.padTwoDigits(Integer.parseInt(month));
        Logger.log("check_month  = " + check_month + " aja ko date = " + DatePickerHelper.getCurrentYearMonth());
        if (check_month.equals(DatePickerHelper.getCurrentYearMonth())) {
            date_increase.setVisibility(View.GONE);
        } else {
            date_increase.setVisibility(View.VISIBLE);
        }
    }
}
