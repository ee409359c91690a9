/*
 * Shows the FAQ as swipeable tabs, each tab a FAQFragment that is handed a page URL in its
 * arguments. initViews reads the "teletype" preference to choose two or three tab titles, then
 * setupViewPager attaches the adapter and links the TabLayout to the pager. The titles and tab
 * count sit in static fields that the adapter reads. They must be filled before setupViewPager
 * runs, and every instance shares them.
 */
package com.soldedor.faq;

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

public class FAQActivity extends BaseActivity {

    /**
     * Static, so the values written by the most recent initViews are what every adapter sees.
     */
    static private String[] pageTitles;
    private static int pageCount;
    @BindView(R.id.profile_viewpager)
    ViewPager profile_page;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    FAQActivity.TabPagerAdapter tabAdapter;
    /**
     * Holds whichever fragment getItem built most recently, which is not necessarily the page on
     * screen.
     */
    Fragment currentFragment = null;

    @Override
    public void initViews() {
        setupToolbar("FAQ", null, true);
        // NCELL users get an extra tab
        if (!getStringPref("teletype").toUpperCase().equals("NCELL")) {
            pageTitles = new String[]{"Nepali", "English"};
            pageCount = 2;

        } else {
            pageTitles = new String[]{"Nepali", "English","NCELL"};
            pageCount = 3;

        }
        // Must follow the title and count assignments, because the adapter asks for getCount and
        // page titles as soon as it is attached.
        setupViewPager();
    }

    @Override
    public void navigateBack() {
        finish();
    }


    private void setupViewPager() {
        tabAdapter = new FAQActivity.TabPagerAdapter(getSupportFragmentManager());
        // Keeps one neighbouring page alive on each side of the current one.
        profile_page.setOffscreenPageLimit(1);
        profile_page.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(profile_page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();

            // Positions run from 0 to pageCount - 1, so case 2 is requested only when the NCELL
            // tab exists.
            switch (position) {
                case 0:
                    bundle.putString("url", "http://www.study-portal.example/faq/np");
                    currentFragment = new FAQFragment();
                    break;
                case 1:
                    bundle.putString("url", "http://www.study-portal.example/faq/");
                    currentFragment = new FAQFragment();
                    break;
                case 2:
                    bundle.putString("url", "http://www.study-portal.example/faq/ncell");
                    currentFragment = new FAQFragment();
                    break;
                default:
                    break;
            }

            currentFragment.setArguments(bundle);
            return currentFragment;

        }



        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array. For example, position 3 with three
            // titles gives index 0, "Nepali".
            return pageTitles[position % pageTitles.length];
        }

        @Override
        public int getCount() {
            // Either 2 or 3, matching the length of pageTitles set in the same branch.
            return pageCount;
        }
    }
}
