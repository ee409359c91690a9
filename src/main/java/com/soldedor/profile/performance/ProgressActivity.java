/*
 * Hosts a two-page ViewPager with a tab strip, creating a PerformanceTab for page 0 and a
 * BarChartTab for page 1 through a FragmentStatePagerAdapter. initViews looks up the pager and
 * app-bar widgets and stores them in static fields so other classes can reach them. It then
 * attaches a page listener and only after that installs the adapter. The listener shows or hides
 * the app-bar menu text and its icon, and keeps the static performanceSelected flag that
 * PerformanceFragment reads to tell whether the first page is showing. The page count and the tab
 * labels both come from the tabTitles array.
 */
package com.soldedor.profile.performance;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.analysis.PerformanceTab;
import com.soldedor.profile.performance.secondTab.BarChartTab;

public class ProgressActivity extends BaseActivity {

    /**
     * These static widget references are reassigned each time initViews runs, so they always point
     * at the views of the most recently initialised instance.
     */
    public static ViewPager viewPager;
    public static Spinner periodSpinner;
    public static TextView appBarMenu;
    public static ImageView downFillIcon;
    /**
     * Its length drives getCount, so adding a page needs a title here and a matching case in
     * getItem.
     */
    private static String[] tabTitles;
    /**
     * Holds the fragment built by the latest getItem call.
     */
    Fragment currentFragment = null;
    public static TabPagerAdapter pagerAdapter;
    /**
     * Filled by view binding, not by findViewById like the static widgets.
     */
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;

    /**
     * True while page 0 is selected; it starts true to match the first page before any page change
     * is reported.
     */
    public static Boolean performanceSelected = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_progress;
    }

    @Override
    public Activity getActivityContext() {
        return ProgressActivity.this;
    }


    @Override
    public void initViews() {
        // Sets the toolbar title, passes no subtitle and enables back navigation.
        setupToolbar("Analysis", null, true);
        viewPager = (ViewPager) findViewById(R.id.profile_viewpager);
        periodSpinner = (Spinner) findViewById(R.id.spinner_period);
        appBarMenu = (TextView) findViewById(R.id.app_bar_menu);
        downFillIcon = (ImageView) findViewById(R.id.downfill);
        tabTitles = new String[]{"Performance", "Progress"};
        // The listener is registered before setupViewPager installs the adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page 1 shows the app-bar menu and its down icon; the period spinner is
                // hidden on every page.
                if (i == 1) {
                    periodSpinner.setVisibility(View.GONE);
                    appBarMenu.setVisibility(View.VISIBLE);
                    downFillIcon.setVisibility(View.VISIBLE);

                } else {
                    periodSpinner.setVisibility(View.GONE);
                    appBarMenu.setVisibility(View.GONE);
                    downFillIcon.setVisibility(View.GONE);
                }

                // PerformanceFragment checks this flag to decide whether to run its tutorial.
                if (i == 0) {
                    performanceSelected = true;
                } else {
                    performanceSelected = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Must run after the lookups above, because it uses viewPager and the bound tabLayout.
        setupViewPager();
    }


    /**
     * Setter adapter to view pager
     */
    private void setupViewPager() {
        // Pages are managed by the activity's support fragment manager; FragmentStatePagerAdapter
        // may destroy off-screen pages and call getItem again when they return.
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        // Keeps one neighbouring page alive on each side, so with two pages both stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // The tab labels are taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Tabs page indicator
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array: position 3 with 2 titles maps to index
            // 1.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Each call builds a new fragment instance for the requested position.
            switch (position) {
                case 0:
                    currentFragment = new PerformanceTab();
                    break;

                case 1:
                    currentFragment = new BarChartTab();
                    break;

            }

            return currentFragment;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
