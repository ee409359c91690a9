/*
 * Loads the list of attendance dates from the server and shows one student-listing page per date
 * in a ViewPager, with arrow buttons and a title for the selected date. initViews builds a
 * placeholder list, the pager and the arrows, then reloadData shows the spinner and fetchDates
 * calls the date service. parseDates fills the static attendanceDates list that the pager adapter
 * reads, and updatePage keeps the arrows and title in step with the selected page. The class,
 * section and subject labels come from shared preferences. onResume reloads when the stored
 * subject id changes or when onStop cut a load short, and showLoading, showContent and showError
 * switch between three exclusive screen states.
 */
package com.soldedor.teacherapp.attendance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.attendance.studentlisting.AttendanceStudentListing;
import com.soldedor.teacherapp.classSearch.ClassSearchActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.class_name)
    TextView class_name;

    @BindView(R.id.section_name)
    TextView section_name;

    @BindView(R.id.subject_name)
    TextView subject_name;

    @BindView(R.id.select_subject)
    CardView select_subject;

    @BindView(R.id.atline)
    View atline;

    @BindView(R.id.title_book)
    TextView page_title;
    @BindView(R.id.right_arrow)
    ImageView right;
    @BindView(R.id.left_arrow)
    ImageView left;

    @BindView(R.id.booking_viewpager)
    ViewPager booking_page;

    @BindView(R.id.book_display)
    LinearLayout book_display;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Number of pages the adapter reports through getCount. It only follows attendanceDates when
     * setupPager or parseDates copies the size across, so it must be set before
     * notifyDataSetChanged.
     */
    private int pageCount = 0;
    /**
     * Subject id from preferences at the last load, used by onResume to detect that another
     * subject was stored since.
     */
    String lastClassId = "";

    /**
     * Static, so every instance shares one list; initViews3 replaces it on each creation, and both
     * the adapter and getPageTitle read it directly.
     */
    public static ArrayList<AttendanceDate> attendanceDates;
    AttendancePagerAdapter pagerAdapter;
    /**
     * Index of the last page, recomputed from pageCount on every updatePage call.
     */
    int lastPageIndex;
    /**
     * Set by onStop when a load was still running as it was cancelled, so that onResume starts it
     * again.
     */
    private boolean reloadOnResume = false;

    @Override
    public void initViews() {
        setupToolbar("Attendance", null, true);
        initViews3();

        // Records the subject id of the first load as the baseline for the change check in
        // onResume.
        lastClassId = getStringPref(PrefKeys.subjectIdKey);
    }

    private void initViews3() {
        // One empty AttendanceDate gives the pager a single page until the server's dates arrive.
        attendanceDates = new ArrayList<AttendanceDate>();
        attendanceDates.add(new AttendanceDate());

        atline.setVisibility(View.GONE);

        subject_name.setVisibility(View.GONE);
        class_name.setText("Class: " + getStringPref(PrefKeys.classKey));

        // An empty stored section hides the label, though its text is still set below.
        if (SharedPrefs.getString(this, PrefKeys.sectionKey, "").equals("")) {
            section_name.setVisibility(View.GONE);
        }
        section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));

        // setupPager must run before setupArrows, because setupArrows calls updatePage, which asks
        // pagerAdapter for a title.
        setupPager();
        setupArrows();

        reloadData();
    }

    @OnClick(R.id.select_subject)
    public void select_subject() {

        // Request code 1; onActivityResult reacts to any RESULT_OK without looking at the code.
        startActivityForResult(new Intent(AttendanceActivity.this, ClassSearchActivity.class).putExtra("to", "").putExtra("activityresult", "activityresult"), 1);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    private void setupArrows() {
        right.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        left.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        page_title.setTypeface(FontHelper.getBoldTypeface(getActivityContext()));
        // Starts in the first-page state: left arrow hidden, right arrow shown.
        updatePage(0);

        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ViewPager clamps the index, so pressing past either end stays on the edge page.
                booking_page.setCurrentItem(booking_page.getCurrentItem() + 1);
            }
        });
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                booking_page.setCurrentItem(booking_page.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Shows only the arrows that lead somewhere and sets the title for position. For example, with
     * 5 pages lastPageIndex is 4: position 0 hides left, position 4 hides right, and position 2
     * shows both.
     */
    private void updatePage(int position) {
        lastPageIndex = (pageCount - 1);
        if (position == 0) {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.INVISIBLE);
        } else if ((position == lastPageIndex) || (position - lastPageIndex) == 0) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
        }
        page_title.setText(pagerAdapter.getPageTitle(position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen; the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_attendance;
    }

    @Override
    public Activity getActivityContext() {
        return AttendanceActivity.this;
    }

    @Override
    public void onResume() {
        super.onResume();
        class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));

        // Reloads when onStop interrupted a load or the stored subject id differs from the one
        // last loaded, then takes the new id as the baseline.
        if (reloadOnResume || !lastClassId.equals(SharedPrefs.getString(AttendanceActivity.this, PrefKeys.subjectIdKey, ""))) {
            reloadOnResume = false;
            reloadData();
            lastClassId = SharedPrefs.getString(AttendanceActivity.this, PrefKeys.subjectIdKey, "");

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result from the picker refreshes the labels and dates; the subject label
        // resets to a prompt instead of reading the stored subject.
        if (resultCode == RESULT_OK) {
            class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
            section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
            subject_name.setText("Select Subject");

            reloadData();

        }
    }

    /**
     * Latest date request, kept so onStop can cancel it.
     */
    ApiCallHandler apiRequest;

    private void reloadData() {
        showLoading();
        fetchDates();
    }

    /**
     * Asks the date-list service with the flag "true". Both callbacks first leave the loading
     * state, then either parse the body or show the error text.
     */
    private void fetchDates() {
        apiRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .getDateList("true"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            showContent();
                            parseDates(result.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String reasonCode, int httpCode) {
                        if (getActivityContext() != null) {
                            showContent();
                            showError(errorMsg);
                        }
                    }
                });

    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiRequest != null) {
            // The spinner is visible only between showLoading and a response, so this marks a
            // request that the cancel below cuts short.
            reloadOnResume = loading_spinner.getVisibility() == View.VISIBLE;
            apiRequest.cancel();
        }
    }

    /**
     * Expects a body whose "type" is "success" in any letter case and whose "response" array holds
     * objects with addate, bsdate and weekday; any other type shows the body's "message". Dates
     * are gathered in tempDate first, so a JSONException partway through leaves the shown list
     * untouched and is only logged.
     */
    private void parseDates(String result) {

        try {

            ArrayList<AttendanceDate> tempDate = new ArrayList<AttendanceDate>();
            final JSONObject current = new JSONObject(result);
            if (current.getString("type").toLowerCase().equals("success")) {
                final JSONArray dates = current.getJSONArray("response");

                for (int i = 0; i < dates.length(); i++) {
                    final JSONObject obj = dates.getJSONObject(i);

                    tempDate.add(new AttendanceDate(obj.getString("addate"),
                            obj.getString("bsdate"),
                            obj.getString("weekday")));
                }
                // Removing the list from itself empties it while keeping the same shared instance
                // that the adapter reads.
                attendanceDates.removeAll(attendanceDates);
                attendanceDates.addAll(tempDate);

                // Newest date last, so the pager opens on it
                Collections.reverse(attendanceDates);
                showContent();
                // With 3 dates, pages 0 to 2 exist and the pager moves to page 2, the newest. With
                // no dates, both calls below get -1, which equals lastPageIndex, so the right
                // arrow is hidden and the title is empty.
                pageCount = attendanceDates.size();
                pagerAdapter.notifyDataSetChanged();
                updatePage(attendanceDates.size() - 1);
                booking_page.setCurrentItem(attendanceDates.size() - 1, true);

            } else {

                String message = current.getString("message");
                showError(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupPager() {
        // Starts from the single placeholder, so the pager first shows one page.
        pageCount = attendanceDates.size();
        // Looks up the same view that the binding has already set.
        booking_page = (ViewPager) findViewById(R.id.booking_viewpager);
        pagerAdapter = new AttendancePagerAdapter(getSupportFragmentManager());
        // Keeps two pages on each side of the current one alive, so nearby dates are not rebuilt
        // on every swipe.
        booking_page.setOffscreenPageLimit(2);
        booking_page.setAdapter(pagerAdapter);
        // Every page change, whether by swipe or by arrow, goes through updatePage.
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePage(position);
            }
        });
    }

    /**
     * Last fragment the adapter built; because offscreen pages are created ahead, this need not be
     * the visible page.
     */
    AttendanceStudentListing currentListing = null;

    /**
     * A state-saving fragment adapter that builds one student-listing fragment for each attendance
     * date.
     */
    private class AttendancePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public AttendancePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int index) {

            // Each page gets a new fragment whose arguments carry its index under "title" and the
            // date in both forms under "datead" and "datebs".
            currentListing = new AttendanceStudentListing();

            Bundle args = new Bundle();
            args.putInt("title", index);

            args.putString("datead", attendanceDates.get(index).getAdDate());
            args.putString("datebs", attendanceDates.get(index).getBsDate());
            currentListing.setArguments(args);
            return currentListing;
        }

        // Lets notifyDataSetChanged rebuild every page
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int page) {
            if (attendanceDates.isEmpty()) {
                return "";
            }
            // The index wraps with the modulo, so with 3 dates page 4 uses date 1. The title reads
            // as the getAdDate value, the getBsDate value in brackets, then the weekday.
            return attendanceDates.get(page % attendanceDates.size())
                    .getAdDate() + " [" + attendanceDates.get(page % attendanceDates.size())
                    .getBsDate() + "] " + attendanceDates.get(page % attendanceDates.size())
                    .getWeekday();
        }
    }

    /**
     * Hides the pages and the error and shows the spinner. onStop relies on the spinner's
     * visibility to detect an unfinished load.
     */
    void showLoading() {
        book_display.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    void showContent() {
        book_display.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Hides the pages and shows errorMsg in their place.
     */
    void showError(String errorMsg) {
        book_display.setVisibility(View.GONE);
        error_msg.setText(errorMsg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

}
