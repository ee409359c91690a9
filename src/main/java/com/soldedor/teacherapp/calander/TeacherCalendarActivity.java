/*
 * Shows the school calendar month by month, with a marker on each event day and a list of that
 * month's events. Events are read from the local Sugar ORM table. fetchEvents asks the server for
 * updates, handleEventsResponse saves them, and then loadMonthEvents, markEvents and markWeekdays
 * rebuild the list and markers for the visible month; these three run in that order on start, on
 * month scroll and on resume. Managers can tap today or a later day to open AddEventActivity,
 * prefilled with any active event stored for that day.
 */
package com.soldedor.teacherapp.calander;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.format.DateFormat;
import android.view.MenuItem;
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
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.sugarrecord.TeacherCalendarEventObject;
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

public class TeacherCalendarActivity extends BaseActivity {

    /**
     * Formats the header as the full month name, a dash and the four-digit year, in the device
     * locale.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM - yyyy", Locale.getDefault());

    /**
     * Shared scratch calendar reused by addCalendarEvent for every marker, so each call sets every
     * field the marker needs.
     */
    private Calendar calendar = Calendar.getInstance(Locale.getDefault());

    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.left_cal)
    ImageView left_cal;
    @BindView(R.id.right_cal)
    ImageView right_cal;
    @BindView(R.id.attListView)
    RecyclerView mListView;

    /**
     * Holds the visible month's events only; loadMonthEvents refills this same list in place, and
     * it is the list handed to the adapter.
     */
    ArrayList<TeacherCalendarEventObject> events = null;
    CalendarEventAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Held so onStop can cancel the event fetch.
     */
    ApiCallHandler request;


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
        events = new ArrayList<>();
        progressDialog = new ProgressDialog(TeacherCalendarActivity.this);
        left_cal.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        right_cal.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        mListView.setLayoutManager(new LinearLayoutManager(TeacherCalendarActivity.this));
        adapter = new CalendarEventAdapter(events);
        mListView.setAdapter(adapter);
        // The fetch is asynchronous, so setupCalendar first shows what is already stored, and the
        // response redraws the month once new rows are saved.
        fetchEvents();
        setupCalendar();

        left_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.scrollLeft();
            }
        });
        right_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.scrollRight();
            }
        });
    }

    private void setupCalendar() {
        compactCalendarView.shouldSelectFirstDayOfMonthOnScroll(false);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(android.R.color.transparent));
        compactCalendarView.setShouldShowMondayAsFirstDay(false);

        month.setText(monthFormat.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        Date firstDayOfMonth = compactCalendarView.getFirstDayOfCurrentMonth();

        loadMonthEvents(Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfMonth)), Integer.parseInt((String) DateFormat.format("MM", firstDayOfMonth)));
        markEvents();
        markWeekdays(7);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date selectedDate) {
                // Only users whose management flag is "y" in any letter case can add events; for
                // anyone else a tap does nothing.
                if (getStringPref(PrefKeys.isManagementKey).toLowerCase().equals("y")) {
                    // Today's year, month and day are split out so that a tap on today can be told
                    // apart from a tap on a past day.
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    int c_yr = Integer.parseInt(new SimpleDateFormat("yyyy").format(cal.getTime()));
                    int c_mnth = Integer.parseInt(new SimpleDateFormat("MM").format(cal.getTime()));
                    int c_day = Integer.parseInt(new SimpleDateFormat("dd").format(cal.getTime()));

                    int yr = Integer.parseInt((String) DateFormat.format("yyyy", selectedDate));
                    int mnth = Integer.parseInt((String) DateFormat.format("MM", selectedDate));
                    int dt = Integer.parseInt((String) DateFormat.format("dd", selectedDate));

                    //if date_selected is ahead of current date
                    if (date.compareTo(selectedDate) < 0) {
                        openEventEditor(yr, mnth, dt, selectedDate);
                    } else if (yr == c_yr && mnth == c_mnth && dt == c_day) {
                        // The timestamp check above fails for today whenever the selected date's
                        // time is earlier than now. Today is therefore let through by matching
                        // year, month and day, and any earlier day falls to the error.
                        openEventEditor(yr, mnth, dt, selectedDate);
                    } else {
                        showPastDateError();
                    }
                }
            }

            public void showPastDateError() {
                SnackbarHelper.showErrorSnackbar(TeacherCalendarActivity.this, findViewById(R.id.calender_parent), "Event can not be created for past.");
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                month.setText(monthFormat.format(firstDayOfNewMonth));
                int yr = Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfNewMonth));
                int mnth = Integer.parseInt((String) DateFormat.format("MM", firstDayOfNewMonth));
                loadMonthEvents(yr, mnth);
                markEvents();
                markWeekdays(7);
            }
        });
    }

    /**
     * Date.getDay numbers Sunday 0 to Saturday 6, and the loop stops when one more than that
     * equals dayOfWeek, so 7 selects Saturday. From a Wednesday first day (3), it steps to
     * Thursday, Friday and Saturday, then marks that day and five more seven days apart. That
     * makes six red markers, and the sixth always lands in the next month, since the first
     * Saturday is day 7 at most. It steps the Date returned by getFirstDayOfCurrentMonth directly.
     */
    private void markWeekdays(int dayOfWeek) {
        Date firstDayOfMonth = compactCalendarView.getFirstDayOfCurrentMonth();
        int i = firstDayOfMonth.getDay();
        while (++i != dayOfWeek) {
            firstDayOfMonth.setDate(firstDayOfMonth.getDate() + 1);
            i = firstDayOfMonth.getDay();
        }
        addCalendarEvent(compactCalendarView, firstDayOfMonth.getYear() + 1900, firstDayOfMonth.getMonth() + 1, firstDayOfMonth.getDate(), getResources().getColor(R.color.red_light));
        for (int j = 0; j < 5; j++) {
            firstDayOfMonth.setDate(firstDayOfMonth.getDate() + 7);
            addCalendarEvent(compactCalendarView, firstDayOfMonth.getYear() + 1900, firstDayOfMonth.getMonth() + 1, firstDayOfMonth.getDate(), getResources().getColor(R.color.red_light));
        }
    }

    /**
     * Pads the month and day to two digits, e.g. 3 to "03", to match the stored text columns, and
     * takes the first active event stored for that day, if any. When none is found, every extra
     * stays empty, so AddEventActivity opens as a new event without a delete button.
     */
    private void openEventEditor(int yr, int mnth, int dt, Date selectedDate) {

        List<TeacherCalendarEventObject> temp_event_obj = new ArrayList<TeacherCalendarEventObject>();
        String evnetId = "", title = "", desc = "", isActive = "";
        String mnth_1 = "" + mnth;
        String day = "" + dt;
        if (mnth_1.length() == 1)
            mnth_1 = "0" + mnth_1;
        if (day.length() == 1)
            day = "0" + day;

        temp_event_obj.addAll(SugarRecord.find(TeacherCalendarEventObject.class, "dateyr=? and datemnth = ? and date = ? and flag =?", new String[]{"" + yr, "" + mnth_1, "" + day, "Y"}, null, "date ASC", "100"));
        if (!temp_event_obj.isEmpty()) {
            title = temp_event_obj.get(0).getTitle();
            desc = temp_event_obj.get(0).getDesc();
            evnetId = temp_event_obj.get(0).getE_id();
            isActive = temp_event_obj.get(0).getFlag();
        }
        Intent intent = new Intent(TeacherCalendarActivity.this, AddEventActivity.class);
        intent.putExtra("selected_date", (String) DateFormat.format("yyyy-MM-dd", selectedDate));
        intent.putExtra("event_title", title);
        intent.putExtra("event_desc", desc);
        intent.putExtra("event_id", evnetId);
        intent.putExtra("isactive", isActive);
        startActivity(intent);

    }

    private void markEvents() {
        // The markers of earlier loads go first, so a month shown again gets each marker once;
        // the Saturday markers are added after this.
        compactCalendarView.removeAllEvents();
        for (int i = 0; i < events.size(); i++) {
            int yr = Integer.parseInt(events.get(i).getDateyr());
            int mnth = Integer.parseInt(events.get(i).getDatemnth());
            int day = Integer.parseInt(events.get(i).getDate());
            if (events.get(i).getType().equals("holiday"))
                addCalendarEvent(compactCalendarView, yr, mnth, day, getResources().getColor(R.color.red_light));
            else
                addCalendarEvent(compactCalendarView, yr, mnth, day, getResources().getColor(R.color.colorPrimary));
        }
        compactCalendarView.invalidate();
    }

    /**
     * Turns a 1-based month into Calendar's 0-based MONTH, e.g. 3 becomes 2, sets day, year and
     * midnight on the shared calendar, and adds a marker of the given colour at that instant.
     */
    private void addCalendarEvent(CompactCalendarView compactCalendarView, int yr, int mnth, int day, int colour) {
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, mnth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.YEAR, yr);
        clearTime(calendar);
        compactCalendarView.addEvent(new com.github.sundeepk.compactcalendarview.domain.Event(colour, calendar.getTimeInMillis()), false);
    }

    /**
     * Clears time information from the {@link Calendar} instance.
     *
     * @param calendar the instance to be cleaned.
     */
    private void clearTime(final Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);
    }


    private void fetchEvents() {
        request = new ApiCallHandler().setActivity(getActivityContext()).showProgress("Loading events...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getCalenderEvents(getStringPref("event_date_update")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null) {
                            handleEventsResponse(json.toString());
                        }
                    }

                    @Override
                    public void onError(String title, String description, int code) {
                        if (getActivityContext() != null) {
                            if (code == 500)
                                Toast.makeText(getApplicationContext(), "Event not found.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void removeLoadingItem() {
        // Drops a trailing placeholder row whose event id is "load", if present; the removal is
        // reported at the old last index, which equals the new size.
        if (events.size() > 0 && events.get(events.size() - 1).getE_id().equals("load")) {
            events.remove(events.size() - 1);
            adapter.notifyItemRemoved(events.size());
        }
    }

    private void handleEventsResponse(String response) {
        // The placeholder is removed before parsing, so it goes even when the reply is not a
        // success.
        removeLoadingItem();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);

            if (jsonObject.getString("type").toLowerCase().equals("success")) {

                JSONObject data = jsonObject.getJSONObject("response");
                // Stored under eventDateUpdateKey; fetchEvents sends the preference named
                // "event_date_update" as its only argument.
                setStringPref(PrefKeys.eventDateUpdateKey, data.getString("requestdate"));
                JSONArray array = data.getJSONArray("events");
                // Each event is saved to the local table with the teacher's org id and type. A
                // missing key throws JSONException, which stops the loop, leaves earlier rows
                // saved and skips the redraw below.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    TeacherCalendarEventObject sour = new TeacherCalendarEventObject(obj.getString("eventmonth"), obj.getString("eventyear"), obj.getString("eventid"), obj.getString("eventtitle"), obj.getString("eventdescription"),
                            obj.getString("eventdate"), obj.getString("weekday"), obj.getString("isactive"), obj.getString("eventday"));
                    sour.setOrgid(getStringPref(PrefKeys.teacherOrgIdKey));
                    sour.setType(obj.getString("type"));
                    sour.save();

                }

                // The month is rebuilt from the table, so events saved for other months are stored
                // but not shown until the user scrolls to them.
                Date firstDayOfMonth = compactCalendarView.getFirstDayOfCurrentMonth();
                loadMonthEvents(Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfMonth)), Integer.parseInt((String) DateFormat.format("MM", firstDayOfMonth)));
                markEvents();
                markWeekdays(7);
            } else {
                SnackbarHelper.showErrorSnackbar(TeacherCalendarActivity.this, findViewById(R.id.calender_parent), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a fetch still in flight when the screen stops; the handler is null only if
        // initViews has not run.
        if (request != null)
            request.cancel();
    }

    /**
     * Replaces the list with up to 100 stored events matching the teacher's org, the given year
     * and month, and flag "Y", ordered by the date column. The month is padded, so 3 is queried as
     * "03", and inactive events, such as ones deleted in AddEventActivity, are left out. The error
     * view is hidden when rows are found; an empty month leaves its visibility as it was.
     */
    public void loadMonthEvents(int yr, int mnth) {
        events.clear();
        String mnth_1 = "" + mnth;
        if (mnth_1.length() == 1)
            mnth_1 = "0" + mnth_1;
        String className[] = {getStringPref(PrefKeys.teacherOrgIdKey), "" + yr, "" + mnth_1, "Y"};
        events.addAll(SugarRecord.find(TeacherCalendarEventObject.class, "orgid=? and dateyr=? and datemnth = ? and flag =?", className, null, "date ASC", "100"));
        adapter.notifyDataSetChanged();
        if (!events.isEmpty())
            error_msg.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Opening the calendar resets the stored event count to "0".
        setStringPref(PrefKeys.eventCountKey, "0");
        // Reloading here shows an event saved in AddEventActivity as soon as that screen finishes
        // and this one resumes.
        Date firstDayOfMonth = compactCalendarView.getFirstDayOfCurrentMonth();
        loadMonthEvents(Integer.parseInt((String) DateFormat.format("yyyy", firstDayOfMonth)), Integer.parseInt((String) DateFormat.format("MM", firstDayOfMonth)));
        markEvents();
        markWeekdays(7);
    }
}
