/*
 * Builds a tabbed profile screen. Its tabs depend on the stored "landingcat" code, the "isparent"
 * flag and whether CategoryHashes reports a tutorial category. initViews writes the tab titles and
 * count into static fields, then creates the pager adapter, which reads them for titles and page
 * count. getItem runs a similar category test to choose the fragment for each position, so the two
 * must agree on how many pages exist. A stored my-school flag of "y" opens the second tab, and
 * onResume resets that flag. Activity results go to the page at position 1, but only when it is a
 * Childlist.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity;
import com.soldedor.helpvideo.HelpVideoFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.myschool.MySchoolFragment;
import com.soldedor.util.AppConfig;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.PrefKeys;

public class ProfileActivity extends BaseActivity {
    /**
     * Static, so every instance shares it. initViews must assign it before the adapter asks for
     * titles.
     */
    private static String[] tabTitles;
    /**
     * getCount returns this value, so the adapter never asks for a position at or beyond it.
     */
    private static int tabCount;

    @BindView(R.id.profile_viewpager) ViewPager profile_page;
    @BindView(R.id.profile_tab) TabLayout tabLayout;
    TabPagerAdapter adapter;
    /**
     * Holds the fragment most recently built by getItem. It is reassigned on each call and
     * returned.
     */
    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Profile", null, true);
        // The code is upper-cased, so "ss" and "SS" both pick the SS branch. For example, "SS"
        // with isparent true gives Profile, Users, Help and a count of 3. An unlisted code with no
        // tutorial category and isparent true gives 4 tabs.
        switch (getStringPref("landingcat").toUpperCase()) {
            case "CH":
            case "CC":
            case "K":
            case "C":
            case "NK":
                tabTitles = new String[] {"Profile", "Help"};
                tabCount = 2;
                break;
            case "SS":
                if (getBooleanPref("isparent")) {
                    tabTitles = new String[] {"Profile", "Users", "Help"};
                    tabCount = 3;
                } else {
                    tabTitles = new String[] {"Profile", "Help"};
                    tabCount = 2;
                }
                break;
            default:
                if (CategoryHashes.isTutorialCategory()) {
                    tabTitles = new String[] {"Profile", "My School", "Help"};
                    tabCount = 3;
                } else {
                    if (getBooleanPref("isparent")) {
                        tabTitles = new String[] {"Profile", "Users", "Subscription", "Help"};
                        tabCount = 4;
                    } else {
                        tabTitles = new String[] {"Profile", "Subscription", "Help"};
                        tabCount = 3;
                    }
                }
                break;
        }
        // Must run after the switch, because the adapter reads the static titles and count that it
        // sets.
        setupViewPager();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void setupViewPager() {
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one alive while paging.
        profile_page.setOffscreenPageLimit(1);
        profile_page.setAdapter(adapter);
        tabLayout.setupWithViewPager(profile_page);

        // Only a case-insensitive "y" jumps to index 1. This method does not reset the flag;
        // onResume does that.
        if (getStringPref(PrefKeys.mySchoolProfileKey).toLowerCase().equals("y")) {
            profile_page.setCurrentItem(1);
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the title array. For example, position 3 with
            // three titles reads index 0.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public Fragment getItem(int position) {
            // Each position is resolved again from the preferences on every call. For example, an
            // unlisted category with no tutorial and isparent true gives 0 StudentProfileFragment,
            // 1 Childlist, 2 MyAccountFragment, 3 HelpVideoFragment.
            switch (position) {
                case 0:
                    switch (getStringPref("landingcat").toUpperCase()) {
                        case "CH":
                        case "CC":
                        case "K":
                        case "NK": {
                            Bundle bundle = new Bundle();
                            // The profile fragment receives the child id stored under
                            // "tempchildid" as its "userid" argument.
                            bundle.putString("userid", getStringPref("tempchildid"));
                            currentFragment = new StudentProfileFragment();
                            currentFragment.setArguments(bundle);
                            break;
                        }
                        default:
                            if (CategoryHashes.isTutorialCategory()) {
                                currentFragment = new ParentProfile();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", getStringPref("tempchildid"));
                                currentFragment = new StudentProfileFragment();
                                currentFragment.setArguments(bundle);
                            }
                            break;
                    }
                    break;
                case 1:
                    switch (getStringPref("landingcat").toUpperCase()) {
                        case "CH":
                        case "CC":
                        case "K":
                        case "C":
                        case "NK":
                            currentFragment = new HelpFragment();
                            break;
                        case "SS":
                            if (getBooleanPref("isparent")) {
                                currentFragment = new Childlist();
                            } else {
                                currentFragment = new HelpFragment();
                            }
                            break;
                        default:
                            if (CategoryHashes.isTutorialCategory()) {
                                currentFragment = new MySchoolFragment();
                            } else {
                                if (getBooleanPref("isparent")) {
                                    currentFragment = new Childlist();
                                } else {
                                    currentFragment = new MyAccountFragment();
                                }
                            }
                            break;
                    }
                    break;
                case 2:
                    // Position 2 also checks the app code, so an app code of "SS" shows
                    // HelpFragment there whatever the landing category is.
                    if (AppConfig.getAppCode().equals("SS")
                            || getStringPref("landingcat").toUpperCase().equals("SS")) {
                        currentFragment = new HelpFragment();
                    } else {
                        if (getBooleanPref("isparent") && !CategoryHashes.isTutorialCategory()) {
                            currentFragment = new MyAccountFragment();
                        } else {
                            currentFragment = new HelpVideoFragment();
                        }
                    }
                    break;
                case 3:
                    currentFragment = new HelpVideoFragment();
                    break;
            }
            return currentFragment;
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while reading or writing the flag is swallowed, and the current tab stays
        // as it is.
        try {
            if (getStringPref(PrefKeys.mySchoolProfileKey).toLowerCase().equals("y")) {
                profile_page.setCurrentItem(1);
                // Resetting the flag to "n" makes the jump to the second tab happen only once per
                // setting.
                setStringPref(PrefKeys.mySchoolProfileKey, "n");
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instantiateItem returns the fragment the adapter holds for position 1, creating it if
        // needed. Only a Childlist there receives the result, and other fragments at that position
        // get nothing.
        Fragment currentFragment = (Fragment) profile_page.getAdapter().instantiateItem(profile_page, 1);
        if (currentFragment instanceof Childlist) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
