/*
 * Shows a teacher's homework dates as swipeable pages, one EditHwFragment per date, under a class,
 * section and subject header read from preferences. initViews builds the pager around a one-item
 * placeholder list, wires the arrow buttons and starts the date-list fetch. parseHomeworkList
 * refills the shared static homeworkDates list, updates pageCount and jumps to the last page.
 * updatePage keeps the arrows and title in step with the selected page, whether it was reached by
 * a swipe or by an arrow tap. showLoading, showContent and showError switch the screen between
 * spinner, pager and error text.
 */
package com.soldedor.teacherapp.homework;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.homework.CalendarDate;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.homework.edithwfragment.EditHwFragment;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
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

/**
 * Teacher screen that pages through homework dates, one EditHwFragment per date, for the class,
 * section and subject read from preferences. It refetches when the stored subject id changes or
 * onStop cancelled a pending fetch.
 */
public class HomeworkActivity extends BaseActivity {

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
     * Built in setupPager; updatePage reads page titles from it, so setupPager has to run before
     * the first updatePage call.
     */
    HomeworkPagerAdapter pagerAdapter;

    /**
     * Holds the subject id (not a class id) that the current date list was fetched for; onResume
     * compares it with the stored subject id to decide whether to fetch again.
     */
    String lastClassId = "";
    /**
     * The count the adapter reports through getCount. It changes only in setupPager and after a
     * successful parse, so the pager sees new pages only once the parse has set it.
     */
    private int pageCount = 0;
    Fragment currentFragment = null;
    /**
     * Shared with the adapter, which indexes into it in getItem and getPageTitle. A parse empties
     * and refills it in place, so the adapter keeps reading the same list object.
     */
    public static ArrayList<CalendarDate> homeworkDates;
    /**
     * Handle of the last date-list fetch, kept so that onStop can cancel it. It is never reset, so
     * onStop also calls cancel on a fetch that has already finished.
     */
    ApiCallHandler request;
    int lastPage;
    /**
     * Set by onStop only while the spinner is showing, meaning the fetch had not finished.
     * onResume clears it and fetches again.
     */
    private boolean fetchCancelled = false;

    @Override
    public void initViews() {
        setupToolbar("Homework", null, true);
        homeworkDates = new ArrayList<>();
        // Placeholder entry so that pageCount is 1 and updatePage(0) in setupArrows has an item to
        // title before any data arrives.
        homeworkDates.add(new CalendarDate());
        class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        // An empty section preference hides the section line instead of showing a bare "Section: "
        // label.
        if (getStringPref(PrefKeys.sectionKey).equals("")) {
            section_name.setVisibility(View.GONE);
        }
        subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));
        // Order matters: setupArrows calls updatePage, which needs the adapter that setupPager
        // creates.
        setupPager();
        setupArrows();
        refresh();
        // Recorded right after the first fetch starts, so onResume, which runs after this setup,
        // sees no change and does not fetch a second time.
        lastClassId = getStringPref(PrefKeys.subjectIdKey);
        logScreenView();
    }

    @OnClick(R.id.select_subject)
    public void select_subject() {
        startActivity(new Intent(getApplicationContext(), SubjectSearchActivity.class).putExtra("to", "finish"));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * Logs a "Homework_Page" analytics event tagged with the teacher's login name, mobile number,
     * id and push id from preferences. Any key that is not stored is sent as an empty string.
     */
    private void logScreenView() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("UserName", SharedPrefs.getString2(this, PrefKeys.teacherLoginUserKey, ""));
        bundle.putString("Mobile_number", SharedPrefs.getString2(this, PrefKeys.teacherMobileKey, ""));
        bundle.putString("Midasid", SharedPrefs.getString2(this, PrefKeys.teacherMidasIdKey, ""));
        bundle.putString("gcm_id", SharedPrefs.getString2(this, PrefKeys.gcmIdKey, ""));
        firebaseAnalytics.logEvent("Homework_Page", bundle);
    }

    private void setupArrows() {
        right.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        left.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        page_title.setTypeface(FontHelper.getBoldTypeface(getActivityContext()));
        // Sets the arrows and title for the placeholder page before the real list arrives.
        updatePage(0);
        right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ViewPager clamps the index to the valid range, so a tap past either end
                        // leaves the page unchanged.
                        booking_page.setCurrentItem(booking_page.getCurrentItem() + 1);
                    }
                }
        );
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booking_page.setCurrentItem(booking_page.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Shows only the arrows that lead to an existing page. With pageCount 5, lastPage is 4:
     * position 0 hides the left arrow, position 4 hides the right one, and position 2 shows both.
     * The position 0 branch is checked first, so a single page shows the right arrow only.
     */
    private void updatePage(int position) {
        lastPage = pageCount - 1;
        if (position == 0) {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.INVISIBLE);
        } else if (position == lastPage) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else if (lastPage - position == 0) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
        }
        // The title comes from getPageTitle, for example "<AD date> [<BS date>] <weekday>".
        page_title.setText(pagerAdapter.getPageTitle(position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.class_name.setText("Class: " + getStringPref(PrefKeys.classKey));
        this.section_name.setText("Section: " + getStringPref(PrefKeys.sectionKey));
        this.subject_name.setText("Subject: " + getStringPref(PrefKeys.subjectKey));
        // Fetches again when onStop cut a fetch short, or when the stored subject id differs from
        // the one the list was loaded for. The header labels above are refreshed on every resume
        // either way.
        if (fetchCancelled || !lastClassId.equals(getStringPref(PrefKeys.subjectIdKey))) {
            fetchCancelled = false;
            refresh();
            lastClassId = getStringPref(PrefKeys.subjectIdKey);
        }
    }

    private void refresh() {
        showLoading();
        fetchHomework();
    }

    /**
     * Enqueues the date-list request and keeps its handle in request. Success hands the JSON text
     * to parseHomeworkList; failure shows the error text in place of the pager.
     */
    private void fetchHomework() {
        request = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getDateList("true"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject element) {
                        if (getActivityContext() != null) {
                            parseHomeworkList(element.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorBody, int code) {
                        if (getActivityContext() != null) {
                            showError(error);
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            request.cancel();
            // The spinner is visible only between showLoading and a result, so this marks a fetch
            // that was cancelled before it finished.
            if (loading_spinner.getVisibility() == View.VISIBLE) {
                fetchCancelled = true;
            }
        }
    }

    /**
     * Expects {"type":"success","response":[{addate,bsdate,weekday},...]}; any other type shows
     * the "message" field as an error. Example: the server sends dates A, B, C; the list becomes
     * C, B, A, pageCount becomes 3, and the pager opens page 2, which shows A. A JSON error is
     * only printed and leaves the spinner showing.
     */
    private void parseHomeworkList(String result) {
        try {
            ArrayList<CalendarDate> temp = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("response");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    temp.add(new CalendarDate(object.getString("addate"), object.getString("bsdate"), object.getString("weekday")));
                }
                // Cleared and refilled in place rather than replaced, because the adapter reads
                // this same list object.
                homeworkDates.removeAll(homeworkDates);
                homeworkDates.addAll(temp);

                Collections.reverse(homeworkDates);
                showContent();
                // Must be set before notifyDataSetChanged, because getCount returns pageCount and
                // not the list size.
                pageCount = homeworkDates.size();
                pagerAdapter.notifyDataSetChanged();
                // Guards updatePage, which needs a valid index to fetch a title.
                if (!homeworkDates.isEmpty()) {
                    updatePage(homeworkDates.size() - 1);
                }
                booking_page.setCurrentItem(homeworkDates.size() - 1, true);
            } else {
                String error = jsonObject.getString("message");
                showError(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupPager() {
        pageCount = homeworkDates.size();
        pagerAdapter = new HomeworkPagerAdapter(getSupportFragmentManager());
        // Keeps two pages on each side of the current page built, so neighbouring dates are ready
        // before the user swipes to them.
        booking_page.setOffscreenPageLimit(2);
        booking_page.setAdapter(pagerAdapter);
        // Every page change, from a swipe or an arrow tap, goes through updatePage so the arrows
        // and title stay in step.
        booking_page.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(final int position) {
                        updatePage(position);
                    }
                }
        );
    }

    /**
     * As a state adapter it destroys pages outside the offscreen window and saves their state, so
     * getItem can be called again for the same position.
     */
    private class HomeworkPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        public HomeworkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Overwritten on every call. With an offscreen limit of 2 it holds whichever page was
            // built last, which may be a neighbour rather than the page on screen.
            currentFragment = new EditHwFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("title", pos);
            bundle.putString("datead", homeworkDates.get(pos).getAddDate());
            bundle.putString("datebs", homeworkDates.get(pos).getBsDate());
            currentFragment.setArguments(bundle);
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo maps the position into the list's range, so with 3 dates position 5 reads
            // index 2.
            return homeworkDates.get(position % homeworkDates.size()).getAddDate()
                    + " ["
                    + homeworkDates.get(position % homeworkDates.size()).getBsDate()
                    + "] "
                    + homeworkDates.get(position % homeworkDates.size()).getWeekday();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        // Recreate every page when the date list changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Each of the three view states shows exactly one of pager, error text and spinner. onStop
     * relies on spinner visibility meaning that a fetch is pending.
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

    void showError(String errorMessage) {
        book_display.setVisibility(View.GONE);
        error_msg.setText(errorMessage);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }
}
