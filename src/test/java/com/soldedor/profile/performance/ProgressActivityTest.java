/*
 * Tests the progress screen, opened from the old landing's progress icon. The performance tab
 * lists the subjects with progress. The second page charts this week's study time per subject and
 * per kind of activity. The test first records one progress entry through the app's API, so that
 * one subject (English) has data. The screen's ViewPager and the two tab layouts are read through
 * static fields, so they always refer to the most recently set up screen. openProgress and
 * tapProfileCardOfTheChart are also used by other tests.
 */
package com.soldedor.profile.performance;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.PerformanceTab;
import com.soldedor.profile.performance.secondTab.BarChartFragment;
import com.soldedor.profile.performance.secondTab.BarChartTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** P-01: my performance per subject (from the old landing's progress icon), and this week's study time charted per subject and kind. */
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    /** Logs that user in and opens the progress from the (old) landing's progress icon. */
    public static ProgressActivity openProgress(String user, String password) throws Exception {
        // The null third argument is passed on unchanged to LandingActivityTest.open.
        LandingActivity landing = LandingActivityTest.open(user, password, null);
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        landing.findViewById(R.id.progress_icon).performClick();
        // The progress icon only records the activity it starts, so the screen is built from that
        // intent.
        return Robolectric.buildActivity(ProgressActivity.class,
                PaymentPartnersActivityTest.started(landing, ProgressActivity.class)).setup().get();
    }

    /** The week's chart page, once its subject tabs are loaded: the tap on the profile card starts what it opens. */
    public static void tapProfileCardOfTheChart(ProgressActivity progress) {
        // The chart page is page 1. After the main looper runs, its fragments are set up.
        ProgressActivity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab layout is static on BarChartTab, so the wait sees it once the chart's subjects
        // have loaded.
        TestSupport.waitFor(() -> BarChartTab.tabLayout.getTabCount() > 0);
        // Only the top-level fragments are searched. Each BarChartTab among them gets a tap on its
        // profile card.
        for (Fragment tab : progress.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BarChartTab) {
                tab.getView().findViewById(R.id.profile_layout).performClick();
            }
        }
    }

    @Test
    public void myStudyTimeThisWeekIsChartedPerSubject() throws Exception {
        // Logs in from a login screen built here, so the API call below is authorised.
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        // Records one progress entry through the API before the progress screen opens, so the
        // week's chart has data to show.
        AppController.apiServiceFor(login).trackProgress(null, "303", "600000", "PE", "ExamList").execute();

        ProgressActivity progress = openProgress("9812345678", "asha123");
        // One tracked entry leaves exactly one subject tab on the performance page.
        TestSupport.waitFor(() -> PerformanceTab.tabLayout.getTabCount() == 1);
        assertEquals("English", PerformanceTab.tabLayout.getTabAt(0).getText().toString());

        ProgressActivity.viewPager.setCurrentItem(1, false); // as the tab's tap lands, the scroll done
        // Runs the work the page change queued, so the chart fragment is set up.
        shadowOf(Looper.getMainLooper()).idle();
        // The chart's subject tabs use a custom view, so the title is read from its title view.
        TestSupport.waitFor(() -> BarChartTab.tabLayout.getTabCount() == 1);
        assertEquals("English", ((TextView) BarChartTab.tabLayout.getTabAt(0).getCustomView()
                .findViewById(R.id.title)).getText().toString());
        // The chart fragment is nested inside a page fragment, so chart() searches child fragment
        // managers.
        RecyclerView kinds = chart(progress).getView().findViewById(R.id.recycler_barchart);
        // Fails unless the kinds list is actually on screen.
        TestSupport.assertOnScreen(kinds);
        // The holder is created and bound by hand at position 4, so the row can be read without
        // scrolling the list to it.
        RecyclerView.ViewHolder practice = kinds.getAdapter().createViewHolder(kinds, 0);
        kinds.getAdapter().bindViewHolder(practice, 4);
        assertEquals("Practice exams", ((TextView) practice.itemView.findViewById(R.id.progress_title)).getText().toString());
        // The single tracked entry shows as 10 mins in the Practice exams row.
        assertEquals("10 mins", ((TextView) practice.itemView.findViewById(R.id.tv_timespent)).getText().toString());
    }

    /**
     * Looks one level down, in each top-level fragment's child fragments, and returns the first
     * BarChartFragment found.
     */
    private static Fragment chart(ProgressActivity progress) {
        for (Fragment tab : progress.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                if (fragment instanceof BarChartFragment) {
                    return fragment;
                }
            }
        }
        // Reaching this line means no chart fragment had been attached, so the test fails here.
        throw new AssertionError("no chart");
    }
}
