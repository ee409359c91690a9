/*
 * Lets the user page through homework by date for the student chosen in StudentProfileActivity.
 * setupViews seeds the static dates list with one default CalendarDate, builds the pager and arrow
 * buttons on it, then requests the date list. parseDates replaces the list with the server's dates
 * in reverse order, resizes the pager and jumps to its last page. Each page is a new
 * HomeworkStatus built from one date, and the page title and arrow visibility follow the selected
 * position.
 */
package com.soldedor.teacherapp.studentprofile.homework;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.homework.CalendarDate;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentHomework extends BaseFragment {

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
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Returned by getCount; it must change only together with pagerAdapter.notifyDataSetChanged,
     * since ViewPager throws when the count changes unannounced.
     */
    private int pageCount = 0;
    HomeworkPagerAdapter pagerAdapter;
    /**
     * Overwritten by every getItem call, so it holds the most recently created page, which with
     * offscreen loading need not be the one shown.
     */
    Fragment currentFragment = null;
    int lastIndex;
    ApiCallHandler dateRequest;

    /**
     * Static, so it is shared with the pager adapter, outlives this fragment and is reset on each
     * setupViews.
     */
    public static ArrayList<CalendarDate> dates;

    public StudentHomework() {
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        dates = new ArrayList<>();
        // The default date gives the pager one page and a title before the server replies.
        dates.add(new CalendarDate());
        // setupPager must run before setupArrows, because updateArrows reads pagerAdapter for the
        // title.
        setupPager();
        setupArrows();
        loadDates();
    }

    private void setupArrows() {
        right.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        left.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        page_title.setTypeface(FontHelper.getBoldTypeface(requireHostActivity()));
        updateArrows(0);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void updateArrows(int position) {
        // Example with five pages: lastIndex is 4, so position 0 shows only the right arrow, 4
        // only the left and 2 both.
        lastIndex = pageCount - 1;
        if (position == 0) {
            right.setVisibility(View.VISIBLE);
            left.setVisibility(View.INVISIBLE);
        } else if (position == lastIndex || position - lastIndex == 0) {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
        }
        page_title.setText(pagerAdapter.getPageTitle(position));
    }

    private void loadDates() {
        dateRequest = new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getDateList("true"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (requireHostActivity() != null) {
                            parseDates(result.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String detail, int errorType) {
                        if (requireHostActivity() != null) {
                            // Only errorType 1 shows the message; other error types leave the view
                            // unchanged.
                            if (errorType == 1) {
                                showError(message);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dateRequest != null)
            dateRequest.cancel();
    }

    private void parseDates(String json) {
        try {
            CalendarDate data;
            ArrayList<CalendarDate> tempDates = new ArrayList<>();

            JSONObject jObj = new JSONObject(json);
            if (jObj.getString("type").toLowerCase().equals("success")) {
                JSONArray jsonArray = jObj.getJSONArray("response");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject testObj = jsonArray.getJSONObject(i);
                    data = new CalendarDate(testObj.getString("addate"), testObj.getString("bsdate"),
                            testObj.getString("weekday")
                    );
                    tempDates.add(data);
                }

                // Removing the list from itself empties it before the new dates go in.
                dates.removeAll(dates);
                dates.addAll(tempDates);
                // Reversed so the server's first date ends up last: a reply [d1, d2, d3] becomes
                // [d3, d2, d1] and the pager opens on d1.
                Collections.reverse(dates);


                showBookDisplay();
                // Set before the notify so getCount returns the new size when the pager refreshes.
                pageCount = dates.size();
                pagerAdapter.notifyDataSetChanged();
                // With an empty reply no page exists, so neither the title nor the current item is
                // touched.
                if (!dates.isEmpty()) {
                    // Called directly because setCurrentItem fires onPageSelected only when the
                    // position changes; with one date the pager is already on 0 and no callback
                    // comes.
                    updateArrows(dates.size() - 1);
                    booking_page.setCurrentItem(dates.size() - 1, true);
                }

            } else {
                showError(jObj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupPager() {
        pageCount = dates.size();
        pagerAdapter = new HomeworkPagerAdapter(getChildFragmentManager());
        // Keeps two pages on each side of the current one alive, so up to five HomeworkStatus
        // fragments may be fetching at once.
        booking_page.setOffscreenPageLimit(2);
        booking_page.setAdapter(pagerAdapter);
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrows(position);
            }
        });
    }

    /**
     * Afterwards only the page area is visible; the error text and spinner are hidden.
     */
    void showBookDisplay() {
        book_display.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * The reverse of showBookDisplay: only the error text is visible, and the spinner is hidden
     * here too.
     */
    void showError(String message) {
        book_display.setVisibility(View.GONE);
        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject;
    }

    private class HomeworkPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public HomeworkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh fragment whose arguments carry the position, both date
            // forms and the student id that HomeworkStatus reads.
            currentFragment = new HomeworkStatus();
            Bundle args = new Bundle();
            args.putInt("title", position); //Sending the title, integer position of fragment here.
            args.putString("datead", dates.get(position).getAddDate());
            args.putString("datebs", dates.get(position).getBsDate());
            args.putString("student_id", StudentProfileActivity.studentId);
            currentFragment.setArguments(args);
            return currentFragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so pages made from the default date are replaced by ones for the server dates.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title reads "<addate> [<bsdate>] <weekday>"; the modulo wraps a position past
            // the end back to the start, e.g. position 3 with three dates uses date 0.
            return dates.get(position % dates.size()).getAddDate() + " [" + dates.get(position % dates.size())
                    .getBsDate() + "] " + dates.get(position % dates.size()).getWeekday();
        }
    }
}
