/*
 * Hosts three tabs in a ViewPager: "Asked" (MyQuestionsFragment), "Searched" (SearchListFragment)
 * and "Bookmarked" (BookmarkedQuestionsFragment). The pager is linked to a TabLayout that takes
 * its labels from getPageTitle. initViews fills the static titles and count before setupPager
 * creates the adapter that reads them. Back navigation simply finishes the activity.
 */
package com.soldedor.forum.searchlist;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class SearchList extends BaseActivity {
    /**
     * These are static and so shared by all instances; initViews writes them before the adapter
     * first reads them.
     */
    private static String[] tabTitles;
    private static int tabCount;
    SearchPagerAdapter pagerAdapter;
    @BindView(R.id.profile_viewpager)
    ViewPager profile_page;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    /**
     * Holds the fragment most recently created; each getItem call overwrites it.
     */
    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public Activity getActivityContext() {
        return SearchList.this;
    }

    @Override
    public void initViews() {
        setupToolbar("My Questions", null, true);
        tabTitles = new String[]{"Asked", "Searched", "Bookmarked"};
        // Must match the number of titles and the cases handled in getItem().
        tabCount = 3;
        setupPager();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void setupPager() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side alive, so a neighbouring tab's fragment is created and
        // starts its load before it is shown.
        profile_page.setOffscreenPageLimit(1);
        profile_page.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(profile_page);
    }

    private class SearchPagerAdapter extends FragmentStatePagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every fragment receives an empty Bundle.
            Bundle args = new Bundle();

            // getCount returns 3, so the pager only asks for positions 0 to 2, the three cases
            // below.
            switch (position) {
                case 0:
                    currentFragment = new MyQuestionsFragment();
                    break;

                case 1:
                    currentFragment = new SearchListFragment();
                    break;

                case 2:
                    currentFragment = new BookmarkedQuestionsFragment();
                    break;
            }

            currentFragment.setArguments(args);
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the titles array; position 3, for example, would
            // give "Asked".
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            return tabCount;
        }

    }
}
