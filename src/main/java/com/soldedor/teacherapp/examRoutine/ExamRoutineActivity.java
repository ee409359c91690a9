/*
 * Shows the teacher's classes as pages of a ViewPager, each page an ExamListingFragment for one
 * class and section under the currently chosen exam. initViews seeds a one-item placeholder list,
 * builds the pager and arrows, replays the class list cached in shared preferences and then asks
 * the server for a fresh one. Both sources pass through parseClassList, which re-caches the raw
 * text, refills the static classItems list, resyncs classCount and redraws the pager, title and
 * arrows. The hasLoaded flag, set by the first successful parse, stops later loading or error
 * states from hiding content, and onResume reloads when the stored exam name has changed.
 */
package com.soldedor.teacherapp.examRoutine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.examRoutine.examlisting.ExamListingFragment;
import com.soldedor.teacherapp.examRoutine.searchterminal.SearchTerminalActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamRoutineActivity extends BaseActivity {

    /**
     * Index of the final page, recomputed from classCount on every updateArrows call.
     */
    int lastPageIndex;
    /**
     * Page count reported by the adapter's getCount; it is copied from classItems.size() in
     * setupPager and parseClassList, and must change only together with notifyDataSetChanged.
     */
    private int classCount = 0;

    @BindView(R.id.exam)
    Button exam;

    @BindView(R.id.title_book)
    TextView page_title;

    @BindView(R.id.right_arrow)
    ImageView right;

    @BindView(R.id.left_arrow)
    ImageView left;

    @BindView(R.id.booking_viewpager)
    ViewPager booking_page;

    @BindView(R.id.book_display)
    RelativeLayout book_display;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    String cachedResponse;

    ApiCallHandler classListRequest;

    /**
     * Static list the adapter reads by position; initViews assigns a fresh list, and
     * parseClassList empties and refills that same object instead of replacing it.
     */
    public static ArrayList<ListItemModel> classItems;

    ClassPagerAdapter pagerAdapter;

    /**
     * Set to true by the first successful parse, from cache or server, and never cleared, so from
     * then on showLoading and showError leave the visible pages alone.
     */
    Boolean hasLoaded = false;

    /**
     * Holds the last fragment built by getItem; because neighbouring pages are built ahead of
     * time, this need not be the page on screen.
     */
    Fragment currentFragment = null;

    /**
     * Exam name at the time the class list was last requested; onResume compares it with the
     * stored name to decide whether to reload.
     */
    String lastExamLabel = "";


    @Override
    public Activity getActivityContext() {
        return ExamRoutineActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_routine_teacher;
    }

    @Override
    public void initViews() {
        setupToolbar("Exam Routine", null, true);

        classItems = new ArrayList<>();

        // A single empty item gives the pager one page before any data arrives, so classCount
        // starts at 1, both arrows are hidden and getPageTitle has an item to read.
        classItems.add(new ListItemModel());

        exam.setText(getStringPref(PrefKeys.examNameKey));
        // setupPager must run before setupNavigation, because setupNavigation calls updateArrows,
        // which reads pagerAdapter.
        setupPager();
        setupNavigation();

        // Load from cache
        cachedResponse = SharedPrefs.getString2(ExamRoutineActivity.this, PrefKeys.teacherClassListKey, "");

        // A cached list is shown immediately; parsing it also sets hasLoaded on success, which
        // suppresses the spinner during the refresh below.
        if (!cachedResponse.equals(""))
            parseClassList(cachedResponse);

        // The network refresh runs even when a cache was shown, and its result overwrites both the
        // list and the cache.
        refreshClasses();

        lastExamLabel = getStringPref(PrefKeys.examNameKey);
        logPageView();
    }

    @OnClick(R.id.exam)
    public void exam() {
        // The "from" extra tells SearchTerminalActivity which screen opened it; if the stored exam
        // name differs when this activity resumes, onResume relabels the button and reloads.
        startActivity(new Intent(getApplicationContext(), SearchTerminalActivity.class)
                .putExtra("from", "examroutine"));
    }

    /**
     * Sends one analytics event per start, tagged with the teacher identity values and push id
     * read from preferences.
     */
    private void logPageView() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString("UserName", getStringPref(PrefKeys.teacherLoginUserKey));
        params.putString("Mobile_number", getStringPref(PrefKeys.teacherMobileKey));
        params.putString("Midasid", getStringPref(PrefKeys.teacherAccountIdKey));
        params.putString("gcm_id", getStringPref(PrefKeys.gcmIdKey));
        analytics.logEvent("Exam_Routine_Page", params);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; the item still reaches the superclass
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupNavigation() {
        right.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);
        left.setColorFilter(R.color.colorPrimaryDark, PorterDuff.Mode.SRC_IN);

        page_title.setTypeface(FontHelper.getBoldTypeface(getActivityContext()));

        // Sets arrows and title for the first page right after the pager exists.
        updateArrows(0);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps out-of-range indices, and the page listener calls updateArrows
                // after the move.
                booking_page.setCurrentItem(booking_page.getCurrentItem() + 1);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                booking_page.setCurrentItem(booking_page.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Shows the left arrow unless on page 0 and the right arrow unless on the last page, hiding
     * both when there is a single page. For example with classCount 4: i 0 shows right only, i 3
     * shows left only, i 2 shows both; then the title is set from the adapter.
     */
    private void updateArrows(int i)
    {
        lastPageIndex = classCount - 1;

        if (classCount != 1) {
            if (i == 0) {
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.INVISIBLE);
            } else if (i == lastPageIndex) {
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.INVISIBLE);
            } else {
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
            }
        } else {

            left.setVisibility(View.INVISIBLE);
            right.setVisibility(View.INVISIBLE);
        }

        page_title.setText(pagerAdapter.getPageTitle(i));
    }


    private void setupPager() {

        classCount = classItems.size();
        pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one built, so their listing fragments
        // exist before a swipe reaches them.
        booking_page.setOffscreenPageLimit(2);

        booking_page.setAdapter(pagerAdapter);
        // The opening page comes from the "pos" intent extra, 0 when absent.
        booking_page.setCurrentItem(getIntent().getIntExtra("pos",0),true);
        // Every page change, by swipe or arrow, refreshes arrows and title.
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                updateArrows(i);
            }
        });
    }

    /**
     * Only before the first successful load does this swap the pages for the spinner.
     */
    void showLoading() {
        if (!hasLoaded) {
            book_display.setVisibility(View.GONE);
            booking_page.setVisibility(View.GONE);
            error_msg.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.VISIBLE);
        }
    }

    void showContent() {
        book_display.setVisibility(View.VISIBLE);
        booking_page.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Before the first successful load the error view replaces the pages; afterwards errors are
     * ignored so the earlier list stays visible.
     */
    void showError(String error) {
        if (!hasLoaded) {
            book_display.setVisibility(View.GONE);
            booking_page.setVisibility(View.GONE);
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
            loading_spinner.setVisibility(View.GONE);
        }
    }

    private void refreshClasses() {
        showLoading();
        requestClassList();
    }

    private void requestClassList() {
        // Enqueues the teacher class list call; a success is handed to parseClassList as JSON
        // text, the same path the cache takes.
        classListRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getClassListForTeacher())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivityContext() != null) {
                            showContent();
                            parseClassList(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int errorCode) {
                        if (getActivityContext() != null) {
                            // showContent runs first, then showError; before any load the error
                            // view replaces the pages, afterwards the content simply stays up.
                            showContent();
                            error_msg.setType(type);
                            showError(getString(R.string.server_error));
                        }
                    }
                });
    }

    /**
     * Caches the raw response, then on a "success" type builds one item per entry of the
     * "response" array and swaps them into classItems. For classname "Five" and section "A" the
     * label is "Five (A) " with its trailing space; a section of "null" in any case gives just
     * "Five".
     */
    private void parseClassList(String classlistResponse) {
        // The text is stored before it is parsed, so whatever reply arrives is what the next start
        // replays.
        SharedPrefs.putString(ExamRoutineActivity.this, PrefKeys.teacherClassListKey, classlistResponse);
        try {
            ArrayList<ListItemModel> listicon_item = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(classlistResponse);
            // The type field is compared case-insensitively; a missing type or response key throws
            // JSONException and ends parsing.
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONArray response = jsonObject.getJSONArray("response");
                showContent();
                hasLoaded = true;

                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject1 = response.getJSONObject(i);
                    String classname = jsonObject1.getString("classname")
                            + " (" + jsonObject1.getString("section") + ") ";
                    if (jsonObject1.getString("section").equals(null) || jsonObject1.getString("section").toLowerCase().equals("null"))
                        classname = jsonObject1.getString("classname");

                    listicon_item.add(new ListItemModel(
                            jsonObject1.getString("classid"), classname,
                            jsonObject1.getString("sectionid"), jsonObject1.getString("section")));
                }

                // Empties the shared list in place before refilling it, so every holder of this
                // list object sees the new entries.
                classItems.removeAll(classItems);
                classItems.addAll(listicon_item);
                showContent();
                // classCount is updated before notifyDataSetChanged so the adapter reports the new
                // size when the pager re-queries it.
                classCount = classItems.size();
                pagerAdapter.notifyDataSetChanged();
                // Moves the title and arrows to the current page for the new list.
                updateArrows(booking_page.getCurrentItem());

            } else {
                // A non-success reply shows its own message with error type "S", subject to the
                // hasLoaded check in showError.
                error_msg.setType("S");
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; views keep whatever state they had.
            e.printStackTrace();
        }
    }

    /**
     * Builds pages on demand; as a state adapter it destroys fragments that fall outside the
     * offscreen range and keeps only their saved state.
     */
    private class ClassPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ClassPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new listing fragment whose arguments carry the position as
            // "title" and the item's getName and getTitle values as "class_id" and "section_id".
            currentFragment = new ExamListingFragment();

            Bundle args = new Bundle();
            args.putInt("title", position);
            args.putString("class_id",classItems.get(position).getName());
            args.putString("section_id",classItems.get(position).getTitle());

            currentFragment.setArguments(args);

            return currentFragment;
        }

        @Override
        public int getCount() {
            return classCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every object makes notifyDataSetChanged discard and
            // rebuild all pages, so they get the new list's arguments.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (classItems.isEmpty())
                return "";
            // The modulo keeps the index in range, e.g. position 5 with 3 items reads item 2; an
            // empty list gives an empty title.
            return  classItems.get(position % classItems.size()).getItemId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the stored routine counter to "0" on every resume.
        setStringPref(PrefKeys.routineCountKey, "0");

        // A change of the stored exam name, for example after picking another exam in
        // SearchTerminalActivity, relabels the button and refetches the class list.
        if (!lastExamLabel.equals(getStringPref(PrefKeys.examNameKey))) {
            exam.setText(getStringPref(PrefKeys.examNameKey));
            refreshClasses();
            lastExamLabel = getStringPref(PrefKeys.examNameKey);
        }
    }
}
