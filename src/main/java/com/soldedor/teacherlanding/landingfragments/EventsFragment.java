/*
 * Shows a month calendar of school events for a teacher, with that month's events listed under it.
 * loadEvents fetches events from the server once, and parseEventsResponse saves them to the local
 * Sugar database. Every display path (first setup, month scroll, resume and the server reply)
 * rebuilds the view the same way. loadMonthEvents reads the shown month from the database into the
 * shared events list, markEventDays redraws the event dots from that list, and markWeekday adds
 * the Saturday dots. For management users only, tapping today or a later day opens
 * AddEventActivity, prefilled from a stored event on that day.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherCalendarEventObject;
import com.soldedor.teacherapp.calander.AddEventActivity;
import com.soldedor.teacherapp.calander.CalendarEventAdapter;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orm.SugarRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsFragment extends BaseFragment {

    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.left_cal)
    ImageView left_cal;
    @BindView(R.id.right_cal)
    ImageView right_cal;

    /**
     * Holds the shown month's events and is the list given to the adapter. loadMonthEvents clears
     * and refills it in place and then notifies the adapter, and markEventDays reads it, so it
     * must be filled before markers are drawn.
     */
    ArrayList<TeacherCalendarEventObject> events = null;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    CalendarEventAdapter adapter;

    /**
     * Formats the month header as the full month name, a dash and the four-digit year, in the
     * device locale.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());
    /**
     * Scratch calendar shared by every addDayMarker call; each call first resets it to the current
     * time, so no field carries over from the previous marker.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());

    ProgressDialog progressDialog;
    ApiCallHandler request;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        events = new ArrayList<>();
        progressDialog = new ProgressDialog(requireHostActivity());

        left_cal.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        right_cal.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);

        mListView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        adapter = new CalendarEventAdapter(events);
        mListView.setAdapter(adapter);

        // loadEvents only enqueues the request and its reply repaints later through
        // parseEventsResponse, while setupCalendar draws at once from what the database already
        // holds.
        loadEvents();
        setupCalendar();

        left_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.scrollLeft();
            }
        });

        right_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendarView.scrollRight();
            }
        });
    }

    private void setupCalendar() {

        // Scrolling to another month leaves the selection alone instead of moving it to the first
        // day.
        compactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);

        compactCalendarView.setUseThreeLetterAbbreviation(true);

        // A transparent selection background means a tapped day gets no highlight; only the event
        // dots colour the days.
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(android.R.color.transparent));
        compactCalendarView.setShouldShowMondayAsFirstDay(false);
        month.setText(monthFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Date firstDate = compactCalendarView.getFirstDayOfCurrentMonth();

        // The year and month are read as text from the first shown day and parsed, e.g. a seventh
        // month gives 7, which loadMonthEvents pads to "07".
        int eventyear = Integer.parseInt((String) DateFormat.format("yyyy", firstDate));
        int eventmnth = Integer.parseInt((String) DateFormat.format("MM", firstDate));

        loadMonthEvents(eventyear, eventmnth);
        markEventDays();

        markWeekday(Calendar.SATURDAY);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {
                // Only users whose stored management flag is "y", in any letter case, can create
                // events; for anyone else a tap does nothing.
                if (getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")) {
                    Calendar cal = Calendar.getInstance();
                    Date currentDate = cal.getTime();
                    int currentyear = Integer.parseInt(new SimpleDateFormat("yyyy").format(cal.getTime()));
                    int currentmth = Integer.parseInt(new SimpleDateFormat("MM").format(cal.getTime()));
                    int currentdate = Integer.parseInt(new SimpleDateFormat("dd").format(cal.getTime()));
                    int dateyr = Integer.parseInt((String) DateFormat.format("yyyy", date));
                    int datemnth = Integer.parseInt((String) DateFormat.format("MM", date));
                    int datetoday = Integer.parseInt((String) DateFormat.format("dd", date));
                    // The tapped date is compared with the current moment, not the current day.
                    // For example, yesterday is negative and its fields differ, so the snackbar
                    // shows. Today at midnight is negative, but its fields match, so the editor
                    // opens. Tomorrow is positive, so the editor opens.
                    int comparediff = date.compareTo(currentDate);
                    if (comparediff < 0) {
                        // today's date compares as earlier than the current time, so it is still allowed
                        if (currentyear == dateyr && currentmth == datemnth && currentdate == datetoday) {
                            openEventEditor(dateyr, datemnth, datetoday, date);
                        } else {
                            showPastDateError();
                        }
                    } else {
                        openEventEditor(dateyr, datemnth, datetoday, date);
                    }
                }
            }

            public void showPastDateError() {
                SnackbarHelper.showErrorSnackbar(requireHostActivity(),
                        rootView.findViewById(R.id.calender_parent),
                        "Event can not be created for past."
                );
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Each scroll rebuilds the header, list and markers for the new month in the same
                // order as the first setup: load, mark events, then mark Saturdays.
                month.setText(monthFormat.format(firstDayOfNewMonth));
                int eventyear = Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfNewMonth));
                int eventmnth = Integer.parseInt((String) DateFormat.format("MM", firstDayOfNewMonth));
                loadMonthEvents(eventyear, eventmnth);
                markEventDays();
                markWeekday(Calendar.SATURDAY);
            }
        });


    }

    private void markWeekday(int dayToMarked) {

        // advance to the first day of the shown month that falls on the given Calendar weekday
        Date dateValue = compactCalendarView.getFirstDayOfCurrentMonth();
        // Date.getDay counts Sunday as 0, while Calendar constants count Sunday as 1, so the
        // pre-increment lines them up and SATURDAY (7) stops the loop when getDay is 6. For a
        // month starting on a Wednesday, day goes 3 to 4, then Thursday 4 to 5, then Friday 5 to
        // 6, then Saturday 6 to 7, and the loop stops on the 4th.
        int day = dateValue.getDay();
        while (++day != dayToMarked) {
            dateValue.setDate(dateValue.getDate() + 1);
            day = dateValue.getDay();
        }

        addDayMarker(compactCalendarView, dateValue.getYear() + 1900, dateValue.getMonth() + 1, dateValue.getDate(), getResources().getColor(R.color
                .red_light));

        // Five more weekly steps give six markers in all. Date.setDate rolls past the month end,
        // so Saturdays from the 7th give 7, 14, 21, 28, then 35 and 42, which in a 31-day month
        // fall on the 4th and 11th of the next month.
        for (int i = 0; i < 5; i++) {
            dateValue.setDate(dateValue.getDate() + 7);

            addDayMarker(compactCalendarView, dateValue.getYear() + 1900, dateValue.getMonth() + 1, dateValue.getDate(), getResources().getColor(R
                    .color.red_light));
        }
    }

    /**
     * Looks up stored active events on the tapped day and passes the first one's title,
     * description, id and flag to AddEventActivity. With no stored event, all four extras are
     * empty strings. The date itself is sent as yyyy-MM-dd.
     */
    private void openEventEditor(int year, int month, int day, Date selectedDate) {

        String event_title = "", event_desc = "", event_id = "", isactive = "";

        List<TeacherCalendarEventObject> eventsindb = new ArrayList<>();


        // Stored month and day are two-digit strings, so single digits get a leading zero to
        // match, e.g. month 3 and day 9 become "03" and "09".
        String dmtch = "" + month;
        String ddtch = "" + day;
        if (dmtch.length() == 1)
            dmtch = "0" + dmtch;
        if (ddtch.length() == 1)
            ddtch = "0" + ddtch;
        eventsindb.addAll(SugarRecord.find(TeacherCalendarEventObject.class, "dateyr=? and " +
                "datemnth = ? and date = ? and flag =?", new String[]{"" + year,
            dmtch, ddtch, "Y"}, null, "date ASC", "100"));

        // Only the first row of the result is used, even when several active events share the day.
        if (!eventsindb.isEmpty()) {
            event_title = eventsindb.get(0).getTitle();
            event_desc = eventsindb.get(0).getDesc();
            event_id = eventsindb.get(0).getE_id();
            isactive = eventsindb.get(0).getFlag();
        }

        Intent addintent = new Intent(requireHostActivity(), AddEventActivity.class);
        addintent.putExtra("selected_date", (String) DateFormat.format("yyyy-MM-dd", selectedDate));
        addintent.putExtra("event_title", event_title);
        addintent.putExtra("event_desc", event_desc);
        addintent.putExtra("event_id", event_id);
        addintent.putExtra("isactive", isactive);
        startActivity(addintent);
    }

    private void markEventDays() {
        // The markers of earlier loads go first, so a month shown again gets each marker once;
        // the Saturday markers are added after this.
        compactCalendarView.removeAllEvents();
        for (int i = 0; i < events.size(); i++) {
            // Stored year, month and day strings are parsed as integers; a non-numeric value
            // throws NumberFormatException and stops the redraw partway.
            int eventyear = Integer.parseInt(events.get(i).getDateyr());
            int eventmnth = Integer.parseInt(events.get(i).getDatemnth());
            int eventdate = Integer.parseInt(events.get(i).getDate());

            // Holidays get red_light, the same colour markWeekday gives Saturdays; every other
            // type gets colorPrimary.
            if (events.get(i).getType().equals("holiday")) {
                addDayMarker(compactCalendarView, eventyear, eventmnth, eventdate, getResources().getColor(R.color.red_light));
            } else {
                addDayMarker(compactCalendarView, eventyear, eventmnth, eventdate, getResources().getColor(R.color.colorPrimary));
            }
        }
        // addDayMarker adds markers without redrawing, so this single invalidate shows all of
        // them.
        compactCalendarView.invalidate();
    }

    private void addDayMarker(CompactCalendarView cv, int selectedyear, int selectedmonth, int selectedday, int color) {

        calendar.setTime(new Date());
        // Calendar.DATE and DAY_OF_MONTH are the same field, so the later set to selectedday wins.
        // Fields are only resolved at getTimeInMillis, where lenient mode rolls an out-of-range
        // day forward, e.g. day 30 of a 28-day month becomes day 2 of the next.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, selectedmonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectedday);
        calendar.set(Calendar.YEAR, selectedyear);
        // Zeroing the time puts the marker at local midnight, so it lands in the cell of the
        // intended day.
        clearTime(calendar);

        com.github.sundeepk.compactcalendarview.domain.Event ev = new com.github.sundeepk.compactcalendarview.domain.Event(
            color, calendar.getTimeInMillis());
        // Passing false adds the marker without an immediate redraw.
        cv.addEvent(ev, false);

    }

    private void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Fetches events with the stored "event_date_update" pref value as the request argument. The
     * call handle is kept in request so that onStop can cancel it.
     */
    private void loadEvents() {

        request = new ApiCallHandler()
            .setActivity(requireHostActivity())
            .showProgress("Loading events...", false)
            .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getCalenderEvents(getStringPref("event_date_update")))
            .enqueueTyped(new JsonCallback() {
                @Override
                public void onSuccess(JsonObject body) {
                    // getActivity returns null once the fragment is detached, so a late reply is
                    // dropped instead of touching views that are gone.
                    if (requireHostActivity() != null) {
                        String response = body.toString();
                        parseEventsResponse(response);
                    }
                }

                @Override
                public void onError(String message, String error, int code) {
                    if (requireHostActivity() != null) {
                        // A 500 reply shows the fixed text "Event not found."; any other error
                        // shows the message the handler supplies.
                        if (code == 500) {
                            Toast.makeText(requireHostActivity(), "Event not found.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(requireHostActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
    }

    /**
     * Removes a trailing placeholder row whose id is "load". After removal the new size equals the
     * removed index, e.g. with 5 rows index 4 goes and position 4 is notified.
     */
    public void removeLoadingItem() {
        if (events.size() > 0) {
            if (events.get(events.size() - 1).getE_id().equals("load")) {
                events.remove(events.size() - 1);
                adapter.notifyItemRemoved(events.size());
            }

        }
    }

    /**
     * On a "success" reply (compared ignoring case), saves each event to the database with the
     * teacher's org id, then redraws the shown month from the database rather than from the reply.
     * A missing key throws JSONException, which is only printed. Events saved before it stay
     * saved, and the redraw is skipped.
     */
    private void parseEventsResponse(String response) {
        removeLoadingItem();

        try {
            JSONObject jsonResponse = new JSONObject(response);
            String type = jsonResponse.getString("type");

            if (type.toLowerCase().equals("success")) {
                JSONObject obj = jsonResponse.getJSONObject("response");
                // Stored before the loop, so the requestdate is kept even if a later event fails
                // to parse.
                setStringPref(PrefKeys.eventDateUpdateKey, obj.getString("requestdate"));
                JSONArray eventsResponse = obj.getJSONArray("events");
                for (int i = 0; i < eventsResponse.length(); i++) {
                    JSONObject responseObj = eventsResponse.getJSONObject(i);
                    TeacherCalendarEventObject eventObject = new TeacherCalendarEventObject(
                        responseObj.getString("eventmonth"),
                        responseObj.getString("eventyear"),
                        responseObj.getString("eventid"),
                        responseObj.getString("eventtitle"),
                        responseObj.getString("eventdescription"),
                        responseObj.getString("eventdate"),
                        responseObj.getString("weekday"),
                        responseObj.getString("isactive"),
                        responseObj.getString("eventday")
                    );
                    eventObject.setOrgid(getStringPref(PrefKeys.teacherOrgIdKey));
                    eventObject.setType(responseObj.getString("type"));
                    eventObject.save();
                }
                Date firstDate = compactCalendarView.getFirstDayOfCurrentMonth();
                int eventyear = Integer.parseInt((String) DateFormat.format("yyyy", firstDate));
                int eventmnth = Integer.parseInt((String) DateFormat.format("MM", firstDate));

                loadMonthEvents(eventyear, eventmnth);
                markEventDays();
                markWeekday(Calendar.SATURDAY);

            } else {
                SnackbarHelper.showErrorSnackbar(requireHostActivity(),
                    rootView.findViewById(R.id.calender_parent),
                    jsonResponse.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops a pending reply from arriving after the fragment has stopped.
        if (request != null)
            request.cancel();
    }

    /**
     * Replaces the list with the teacher's org events for one month that have flag "Y", ordered by
     * the date column and capped at 100 rows. error_msg is hidden when at least one event is
     * found; an empty month leaves it unchanged.
     */
    public void loadMonthEvents(int eventyear, int eventmnth) {
        events.clear();

        String dtm = "" + eventmnth;
        if (dtm.length() == 1)
            dtm = "0" + dtm;
        events.addAll(SugarRecord.find(TeacherCalendarEventObject.class, "orgid=? and dateyr=? and " +
                "datemnth = ? and flag =?", new String[]{getStringPref(PrefKeys.teacherOrgIdKey),
            "" + eventyear, "" + dtm, "Y"}, null, "date ASC", "100"));
        adapter.notifyDataSetChanged();
        if (!events.isEmpty()) {
            error_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the stored event count to "0" and rebuilds the shown month from the database each
        // time the fragment returns to the front.
        setStringPref(PrefKeys.eventCountKey, "0");
        Date firstDate = compactCalendarView.getFirstDayOfCurrentMonth();
        int eventyear = Integer.parseInt((String) DateFormat.format("yyyy", firstDate));
        int eventmnth = Integer.parseInt((String) DateFormat.format("MM", firstDate));
        loadMonthEvents(eventyear, eventmnth);
        markEventDays();
        markWeekday(Calendar.SATURDAY);
    }
}
