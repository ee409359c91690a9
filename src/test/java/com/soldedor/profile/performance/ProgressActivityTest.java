package com.soldedor.profile.performance;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.PerformanceTab;
import com.soldedor.profile.performance.secondTab.BarChartFragment;
import com.soldedor.profile.performance.secondTab.BarChartTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** P-01: my performance per subject, and this week's study time charted per subject and kind. */
@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    @Test
    public void myStudyTimeThisWeekIsChartedPerSubject() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        AppController.apiServiceFor(login).trackProgress(null, "303", "600000", "PE", "ExamList").execute();

        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        TestSupport.waitFor(() -> PerformanceTab.tabLayout.getTabCount() == 1);
        assertEquals("English", PerformanceTab.tabLayout.getTabAt(0).getText().toString());

        ProgressActivity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> BarChartTab.tabLayout.getTabCount() == 1);
        assertEquals("English", ((TextView) BarChartTab.tabLayout.getTabAt(0).getCustomView()
                .findViewById(R.id.title)).getText().toString());
        RecyclerView kinds = chart(progress).getView().findViewById(R.id.recycler_barchart);
        RecyclerView.ViewHolder practice = kinds.getAdapter().createViewHolder(kinds, 0);
        kinds.getAdapter().bindViewHolder(practice, 4);
        assertEquals("Practice exams", ((TextView) practice.itemView.findViewById(R.id.progress_title)).getText().toString());
        assertEquals("10 mins", ((TextView) practice.itemView.findViewById(R.id.tv_timespent)).getText().toString());
    }

    private static Fragment chart(ProgressActivity progress) {
        for (Fragment fragment : progress.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BarChartFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no chart");
    }
}
