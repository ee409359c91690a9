/*
 * Shows a month calendar with markers and a list of that month's events, read from a local
 * SugarRecord table that a server request fills. setupViews builds the shared events list and its
 * adapter, lets setupCalendar load the shown month, then calls loadEvents. loadEvents fetches
 * events, saves them and reloads the month. Every reload, whether from scrolling, the server reply
 * or onResume, runs the same three steps in order: loadEventsForMonth refills the list, markEvents
 * redraws the markers from it, and highlightWeekday adds Saturday markers on top.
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
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.CalendarEventObject;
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

public class CalanderFragment extends BaseFragment {
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.left_cal)
    ImageView left_cal;
    @BindView(R.id.right_cal)
    ImageView right_cal;
    @BindView(R.id.dummy)
    TextView dummy;

    ProgressDialog progressDialog;
    CalendarEventAdapter calendarAdapter;
    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<CalendarEventObject> events = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calander;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // The list must exist before the adapter is built on it and before setupCalendar queries
        // the month. loadEvents runs last, so locally stored events are shown before the server
        // reply is handled.
        events = new ArrayList<>();
        progressDialog = new ProgressDialog(requireHostActivity());
        left_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        right_cal.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        mListView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        calendarAdapter = new CalendarEventAdapter(events);
        mListView.setAdapter(calendarAdapter);
        setupCalendar();
        loadEvents();
    }

    /**
     * Called from the left_cal click listener set up in CalanderFragment_ViewBinding; goRight is
     * wired the same way to right_cal.
     */
    @OnClick
    public void goleft() {
        compactCalendarView.scrollLeft();
    }

    @OnClick
    public void goRight() {
        compactCalendarView.scrollRight();
    }

    /**
     * Gives the full month name, a hyphen and the four-digit year for the month header.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
    /**
     * Shared by every addEventMarker call and reset to the current time at the start of each, so
     * no state carries from one marker to the next.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());

    private void setupCalendar() {
        compactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(android.R.color.transparent));
        compactCalendarView.setShouldShowMondayAsFirstDay(false);
        month.setText(monthFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Date dateD=compactCalendarView.getFirstDayOfCurrentMonth();
        // DateFormat.format returns the year and the two-digit month as text, such as "07", which
        // parseInt turns into 7 for the query.
        loadEventsForMonth(Integer.parseInt((String) DateFormat.format("yyyy",dateD)),Integer.parseInt((String) DateFormat.format("MM",dateD)));
        markEvents();
        highlightWeekday(7);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onMonthScroll(Date date) {
                month.setText(monthFormat.format(date));
                int year=Integer.parseInt((String) DateFormat.format("yyyy",date));
                int mnth=Integer.parseInt((String) DateFormat.format("MM",date));
                loadEventsForMonth(year,mnth);
                markEvents();
                highlightWeekday(7);
            }

            @Override
            public void onDayClick(Date date) {
            }
        });
    }

    /**
     * With weekDay 7 the first loop stops when getDay(), which counts Sunday as 0, reaches 6, i.e.
     * the first Saturday on or after the 1st. For example, a month starting on Wednesday (3)
     * advances three days to the 4th. Six markers follow at 7-day steps, so when the month has
     * fewer Saturdays the last ones land in the next month.
     */
    private void highlightWeekday(int weekDay) {
        Date dateD=compactCalendarView.getFirstDayOfCurrentMonth();
        for (int i = dateD.getDay(); i+1 != weekDay; i = dateD.getDay()) {
            dateD.setDate(dateD.getDate() + 1);
        }
        int year,mth,day;
        // Date counts years from 1900 and months from 0, so both are shifted to the calendar year
        // and the 1-12 month that addEventMarker expects.
        year = dateD.getYear() + 1900;
        mth = dateD.getMonth() + 1;
        day = dateD.getDate();
        addEventMarker(compactCalendarView, year,mth,day, getResources().getColor(R.color.red_light));
        for (int i = 0; i < 5; i++) {
            dateD.setDate(dateD.getDate() + 7);
            year = dateD.getYear() + 1900;
            mth = dateD.getMonth() + 1;
            day = dateD.getDate();
            addEventMarker(compactCalendarView, year,mth,day, getResources().getColor(R.color.red_light));
        }
    }

    private void markEvents() {
        // The markers of earlier loads go first, so a month shown again gets each marker once;
        // the Saturday markers are added after this.
        compactCalendarView.removeAllEvents();
        for (int i=0;i<events.size();i++) {
            // Stored date parts are strings; parseInt turns a padded month such as "03" into 3.
            int year = Integer.parseInt(events.get(i).getDateyr());
            int mnth = Integer.parseInt(events.get(i).getDatemnth());
            int dt = Integer.parseInt(events.get(i).getDate());
            // Holidays take the same red_light colour as the Saturday markers; every other type
            // uses colorPrimary.
            if(events.get(i).getType().equals("holiday")){
                addEventMarker(compactCalendarView, year,mnth,dt, getResources().getColor(R.color.red_light));
            } else {
                addEventMarker(compactCalendarView, year,mnth,dt, getResources().getColor(R.color.colorPrimary));
            }

        }
        // A single redraw runs after all markers are added.
        compactCalendarView.invalidate();
    }

    /**
     * Takes a 1-based month, so month 3 becomes Calendar.MONTH 2. DATE and DAY_OF_MONTH are the
     * same field, so dt replaces the 1 set just before it.
     */
    private void addEventMarker(CompactCalendarView compactCalendar, int yer, int month, int dt, int color) {
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH,1);
        calendar.set(Calendar.MONTH,month-1);
        calendar.set(Calendar.DATE,dt);
        calendar.set(Calendar.YEAR,yer);
        // Zeroing the time puts the marker at the start of its day.
        clearTime(calendar);
        com.github.sundeepk.compactcalendarview.domain.Event ev1 = new com.github.sundeepk.compactcalendarview.domain.Event(color, calendar.getTimeInMillis());
        compactCalendar.addEvent(ev1, false);
    }

    private void clearTime(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
    }


    private void loadEvents() {
        // Sends the stored event_date_update value, so the request depends on the last stamp the
        // server returned.
        new ApiCallHandler().setActivity(requireHostActivity())
                .showProgress("Loading events...", false)
                .setJsonCall(AppController.apiServiceFor(requireHostActivity())
                        .getCalenderEvents(getStringPref("event_date_update")))
                .enqueueTyped(new JsonCallback() {
                    @Override public void onSuccess(JsonObject body) {
                        // The host may be gone by the time the reply arrives; in that case nothing
                        // is touched.
                        if (requireHostActivity() != null) {
                            handleEventsResponse(body.toString());
                        }
                    }

                    @Override public void onError(String message, String errorCode, int code) {
                        if (requireHostActivity() != null) {
                            // A 500 status is shown as a not-found message; other failures show
                            // the server's message.
                            if (code == 500) {
                                Toast.makeText(requireHostActivity(), "Event not found.", Toast.LENGTH_SHORT).show();
                            } else Toast.makeText(requireHostActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void handleEventsResponse(String responseString) {
        CalanderActivity.CalendarEventResponse eventResponse = AppController.fromActivity(requireHostActivity())
                .getGson()
                .fromJson(responseString, CalanderActivity.CalendarEventResponse.class);
        // Status is matched without regard to case. The update stamp is stored only on success, so
        // a failed reply leaves the next request using the old stamp.
        if(eventResponse.getStatus().toLowerCase().equals("success")){
            setStringPref("event_date_update", eventResponse.getUpdateDate());
            for(CalendarEventObject event : eventResponse.getEvents()){
                // Tagging each event with the tempuserid value lets the orgid filter in
                // loadEventsForMonth find it later.
                event.setOrgid(getStringPref("tempuserid"));
                event.save();
            }
            // Redraws the month now on screen so the newly saved events appear.
            Date dateD=compactCalendarView.getFirstDayOfCurrentMonth();
            loadEventsForMonth(Integer.parseInt((String) DateFormat.format("yyyy",dateD)),Integer.parseInt((String) DateFormat.format("MM",dateD)));
            markEvents();
            highlightWeekday(7);
        } else {
            SnackbarHelper.showErrorSnackbar(requireHostActivity(),
                    getView().findViewById(R.id.calender_parent), eventResponse.getMessage());
        }
    }

    Call<JsonObject> call;

    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();
    }

    /**
     * Expects a 1-based month, which is zero-padded (4 becomes "04") to match the stored datemnth
     * text. Only rows of the current tempuserid with flag Y are read, ordered by the date column,
     * at most 100.
     */
    public void loadEventsForMonth(int yr, int month) {
        events.clear();
        String formatMonth = "" + month;
        if (formatMonth.length() == 1) {
            formatMonth = "0" + formatMonth;
        }
        String[] selectQryArgs = {getStringPref("tempuserid"), "" + yr, "" + formatMonth, "Y"};
        String qry = "orgid=? and dateyr=? and "
                + "datemnth = ? and flag =?";
        events.addAll(SugarRecord.find(CalendarEventObject.class, qry, selectQryArgs, null,
                "date ASC", "100"));
        calendarAdapter.notifyDataSetChanged();
        // The error view is hidden once the month has events; an empty month leaves it as it was.
        if (!events.isEmpty()) {
            error_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPrefs.putString(requireHostActivity(), "event_count", "0");
        // Re-reads the shown month on every resume, so events saved while the screen was away
        // appear.
        Date dateD=compactCalendarView.getFirstDayOfCurrentMonth();
        loadEventsForMonth(Integer.parseInt((String) DateFormat.format("yyyy",dateD)),Integer.parseInt((String) DateFormat.format("MM",dateD)));
        markEvents();
        highlightWeekday(7);
    }
}
