/*
 * Shows a month calendar of school events with a list of that month's events below it. On start it
 * reads the current month from the local SugarRecord store and marks it, then asks the server for
 * events, sending the request date saved by the last successful fetch. parseEvents saves the
 * returned events under the tempuserid value and reloads the month. Each month change, resume or
 * fetch runs loadEventsForMonth, markEvents and markWeekdays in that order over the shared
 * eventList, which the list adapter also shows.
 */
package com.soldedor.event;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.CalendarEventObject;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orm.SugarRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

public class CalanderActivity extends BaseActivity {

    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.dummy)
    TextView dummy;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    ProgressDialog progressDialog;
    @BindView(R.id.attListView)
    RecyclerView mListView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.left_cal)
    ImageView left_cal;
    @BindView(R.id.right_cal)
    ImageView right_cal;

    CalendarEventAdapter calendarAdapter;
    Call<JsonObject> eventCall;
    /**
     * Formats the calendar heading as the full month name, then " - ", then the four-digit year.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
    /**
     * Every addEventMarker call reuses this as scratch space and resets it from the current time
     * first.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());
    /**
     * Only loadEventsForMonth fills this, and the list adapter is built on it.
     */
    ArrayList<CalendarEventObject> eventList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calander;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("School Calendar", null, true);
        eventList = new ArrayList<>();
        try {
            // getStringExtra returns null when the extra is missing, and the catch absorbs the
            // resulting exception, so the dummy label shows only for "Y".
            if (getIntent().getStringExtra("dummy").equals("Y")) {
                dummy.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        progressDialog = new ProgressDialog(getActivityContext());

        left_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        right_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        mListView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        calendarAdapter = new CalendarEventAdapter(eventList);
        mListView.setAdapter(calendarAdapter);
        // Local events for the current month are shown before fetchEvents asks the server for new
        // ones.
        setupCalendar();
        fetchEvents();
    }

    @OnClick
    public void goleft() {
        compactCalendarView.scrollLeft();
    }

    @OnClick
    public void goRight() {
        compactCalendarView.scrollRight();
    }

    private void setupCalendar() {
        // No day is selected automatically on scroll, and the selected-day background is
        // transparent, so no day looks highlighted; weeks start on Sunday.
        compactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(android.R.color.transparent));
        compactCalendarView.setShouldShowMondayAsFirstDay(false);
        month.setText(monthFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Date firstDayOfCurrentMonth = compactCalendarView.getFirstDayOfCurrentMonth();
        // "MM" gives a two-digit month such as 03, which parses to 3; loadEventsForMonth pads it
        // again for its query.
        int year1 = Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfCurrentMonth));
        int month1 = Integer.parseInt((String) DateFormat.format("MM", firstDayOfCurrentMonth));
        // The month must be loaded before markEvents, because markEvents draws its markers from
        // eventList.
        loadEventsForMonth(year1, month1);
        markEvents();
        markWeekdays(7);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onMonthScroll(Date date) {
                // Here month is still the TextView field; the int declared on the next line
                // shadows it only from that point on.
                month.setText(monthFormat.format(date));
                int year = Integer.parseInt((String) DateFormat.format("yyyy", date));
                int month = Integer.parseInt((String) DateFormat.format("MM", date));
                loadEventsForMonth(year, month);
                markEvents();
                markWeekdays(7);
            }

            @Override
            public void onDayClick(Date dateClicked) {
            }
        });
    }

    /** Marks the first matching weekday of the shown month and the five following weeks. */
    private void markWeekdays(int dayOfWeek) {

        Date dupedate = compactCalendarView.getFirstDayOfCurrentMonth();

        // Date.getDay runs from 0 for Sunday to 6 for Saturday, so with dayOfWeek 7 the
        // pre-incremented value reaches 7 only when the day is Saturday.
        int todayDayOfWeek = dupedate.getDay();

        // Trace: a month starting on Wednesday (3) steps through Thursday and Friday and stops on
        // Saturday, day 4; a month starting on Saturday stops at once on day 1.
        while (++todayDayOfWeek != dayOfWeek) {
            dupedate.setDate(dupedate.getDate() + 1);
            todayDayOfWeek = dupedate.getDay();
        }
        // Date gives years since 1900 and zero-based months, so both are converted to the calendar
        // year and the 1-based month that addEventMarker expects.
        addEventMarker(compactCalendarView, dupedate.getYear() + 1900, dupedate.getMonth() + 1, dupedate.getDate(), getResources().getColor(R.color.red_light));
        for (int i = 0; i < 5; i++) {
            // setDate rolls past the month's end into the next month: Saturdays starting on day 1
            // give 1, 8, 15, 22 and 29, then day 36, which becomes day 5 or 6 of the following
            // month.
            dupedate.setDate(dupedate.getDate() + 7);
            addEventMarker(compactCalendarView, dupedate.getYear() + 1900, dupedate.getMonth() + 1, dupedate.getDate(), getResources().getColor(R.color.red_light));
        }

    }

    private void markEvents() {
        // The markers of earlier loads go first, so a month shown again gets each marker once;
        // the Saturday markers are added after this.
        compactCalendarView.removeAllEvents();

        for (int i = 0; i < eventList.size(); i++) {
            // Each stored date field must be a numeric string, or parseInt throws
            // NumberFormatException.
            int year1 = Integer.parseInt(eventList.get(i).getDateyr());
            int month1 = Integer.parseInt(eventList.get(i).getDatemnth());
            int date1 = Integer.parseInt(eventList.get(i).getDate());
            // Holidays use red_light, the same color as the Saturday markers; every other type
            // uses colorPrimary.
            if (eventList.get(i).getType().equals("holiday")) {
                addEventMarker(compactCalendarView, year1, month1, date1, getResources().getColor(R.color.red_light));
            } else {
                addEventMarker(compactCalendarView, year1, month1, date1, getResources().getColor(R.color.colorPrimary));
            }
        }
        compactCalendarView.invalidate();
    }

    private void addEventMarker(CompactCalendarView compactCalendarView, int year, int month, int date, int color) {
        Date dupedate = new Date();

        // Only the date fields are replaced on the current time, so clearTime must zero the time
        // for the marker to sit at midnight of that day.
        calendar.setTime(dupedate);

        // DATE and DAY_OF_MONTH are the same field, so the later set wins. The month arrives
        // 1-based and Calendar stores it 0-based, so month 3 is set as 2.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date);
        calendar.set(Calendar.YEAR, year);
        clearTime(calendar);
        com.github.sundeepk.compactcalendarview.domain.Event ev11 = new com.github.sundeepk.compactcalendarview.domain.Event(color, calendar.getTimeInMillis());
        compactCalendarView.addEvent(ev11, false);
    }

    private void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Gives Gson a concrete type argument, so the response list is read as CalendarEventObject
     * items.
     */
    public class CalendarEventResponse extends ForumResponse<CalendarEventObject> {

    }

    private void fetchEvents() {
        // The stored event_date_update value is sent with the request, and parseEvents replaces it
        // with the response's request date on success.
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Loading events...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getCalenderEvents(getStringPref("event_date_update")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null)
                            parseEvents(json.toString());
                    }

                    @Override
                    public void onError(String message, String details, int status) {
                        if (getActivityContext() != null) {
                            // A 500 status shows the fixed text "Event not found."; any other
                            // error shows the message the error callback received.
                            if (status == 500) {
                                Toast.makeText(getActivityContext(), "Event not found.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });
    }

    private void parseEvents(String responseData) {

        CalendarEventResponse eventResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(responseData, CalendarEventResponse.class);
        // The status is lowercased before the comparison, so SUCCESS and Success both count.
        if (eventResponse.getType2().toLowerCase().equals("success")) {
            setStringPref("event_date_update", eventResponse.getRequestDate());
            for (CalendarEventObject eventObj : eventResponse.getResponse()) {
                // Tagging each event with the tempuserid value lets the orgid filter in
                // loadEventsForMonth find it again.
                eventObj.setOrgid(getStringPref("tempuserid"));
                eventObj.save();
            }
            Date firstDayOfCurrentMonth = compactCalendarView.getFirstDayOfCurrentMonth();
            int year1 = Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfCurrentMonth));
            int month1 = Integer.parseInt((String) DateFormat.format("MM", firstDayOfCurrentMonth));
            loadEventsForMonth(year1, month1);
            markEvents();
            markWeekdays(7);

        } else {
            SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.calender_parent), eventResponse.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (eventCall != null) eventCall.cancel();
    }

    public void loadEventsForMonth(int year, int month) {
        eventList.clear();
        // Pads single-digit months, so 3 becomes "03", because datemnth is matched as text.
        String monthStr = month + "";
        if (monthStr.length() == 1)
            monthStr = "0" + monthStr;
        String[] conditionValue = new String[4];
        conditionValue[0] = getStringPref("tempuserid");
        conditionValue[1] = year + "";
        conditionValue[2] = monthStr + "";
        conditionValue[3] = "Y";
        // Returns rows for the tempuserid value, year and month with flag Y, ordered by date, at
        // most 100 of them.
        eventList.addAll(SugarRecord.find(CalendarEventObject.class, "orgid=? and dateyr=? and datemnth = ? and flag =?",
                conditionValue, null, "date ASC", "100"));

        calendarAdapter.notifyDataSetChanged();
        if (!eventList.isEmpty())
            error_msg.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening the calendar resets the stored event_count to "0".
        SharedPrefs.putString(getActivityContext(), "event_count", "0");
        Date firstDayOfCurrentMonth = compactCalendarView.getFirstDayOfCurrentMonth();
        int year1 = Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfCurrentMonth));
        int month1 = Integer.parseInt((String) DateFormat.format("MM", firstDayOfCurrentMonth));
        // Reloads from the local store each time the screen comes back to the foreground.
        loadEventsForMonth(year1, month1);
        markEvents();
        markWeekdays(7);
    }
}
