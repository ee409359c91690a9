/*
 * Hosts a two-tab screen that pairs a TabLayout with a ViewPager holding a student fragment and a
 * teacher fragment. initViews builds the pager and its adapter first and binds the tabs only after
 * that, so the tabs can read page titles from the adapter. It also logs one analytics event that
 * carries the signed-in teacher's stored identifiers.
 */
package com.soldedor.teacherapp.studentteacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.studentteacher.fragment.StudentFragment;
import com.soldedor.teacherapp.studentteacher.fragment.TeacherFragment;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;

public class StudentTeacherActivity extends BaseActivity {
    private static StudentTeacherActivity instance;
    /**
     * Static, so one pager reference is shared across instances, and each setupViewPager call
     * reassigns it.
     */
    public static ViewPager pager;
    TabLayout tabLayout;
    private static final String[] titles = {"Students", "Teachers"};
    TabPagerAdapter pagerAdapter;
    public String TAG = "StudentTeacherActivity";
    Fragment currentFragment = null;

    @Override
    public void initViews() {
        setupToolbar("Students & Teachers", null, true);
        instance = this;
        setupViewPager();
        setupTabs();
        trackPageView();
    }

    private void trackPageView() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Each value is read from shared preferences with an empty-string fallback, so missing
        // data is logged as "" rather than left out.
        bundle.putString("UserName", SharedPrefs.getString2(StudentTeacherActivity.this, PrefKeys.teacherLoginUserKey, ""));
        bundle.putString("Mobile_number", SharedPrefs.getString2(StudentTeacherActivity.this, PrefKeys.teacherMobileKey, ""));
        bundle.putString("Midasid", SharedPrefs.getString2(StudentTeacherActivity.this, PrefKeys.teacherMidasIdKey, ""));
        bundle.putString("gcm_id", SharedPrefs.getString2(StudentTeacherActivity.this, PrefKeys.gcmIdKey, ""));
        mFirebaseAnalytics.logEvent("Studnet_Teacher_Page", bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen. The event is still passed on to the base
        // handling afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.hospital_tab);
        // Needs the adapter already set on pager, which is why initViews calls setupViewPager
        // first. The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);
    }

    private void setupViewPager() {
        pager = (ViewPager) findViewById(R.id.teacher_viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // There are only two pages, so a limit of 3 keeps both fragments alive while the user
        // switches tabs.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public int getLayoutId() {
        return R.layout.teacher_activity_class_subject;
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
            // Positions 0 and 1 each create a new fragment. Any other position would return
            // whatever currentFragment last held, but getCount limits positions to 0 and 1.
            switch (position) {
                case 0:
                    currentFragment = new StudentFragment();
                    break;
                case 1:
                    currentFragment = new TeacherFragment();
                    break;
            }
            return currentFragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside titles: position 1 gives "Teachers", and position
            // 2 would wrap back to "Students".
            return titles[position % titles.length];
        }

        @Override
        public int getCount() {
            // Must stay equal to the titles length and the cases handled in getItem().
            return 2;
        }
    }
}
