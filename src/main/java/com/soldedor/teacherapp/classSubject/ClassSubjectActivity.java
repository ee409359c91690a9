/*
 * Shows a two-tab screen whose ViewPager holds a class list page at position 0 and a subject page
 * at position 1, with a TabLayout mirroring the pager. In initViews, the static instance is
 * stored, the pager is built before the tabs, and then a Firebase Analytics event is logged with
 * teacher details read from shared preferences. The toolbar's home button closes the activity.
 */
package com.soldedor.teacherapp.classSubject;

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
import com.soldedor.teacherapp.classSubject.fragment.ClassFragment;
import com.soldedor.teacherapp.classSubject.fragment.SubjectFragment;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;

public class ClassSubjectActivity extends BaseActivity {
  public String tag = "StudentTeacherActivity";
  /**
   * Static, so it is shared across instances and replaced each time setupViewPager runs.
   */
  public static ViewPager viewPager;
  TabPagerAdapter pagerAdapter;

  private static ClassSubjectActivity instance;
  /**
   * The array's length sets the page count, and each entry is the title of the tab at the same
   * index.
   */
  private static final String[] tabTitles = new String[] { "Class", "Subject" };

  Fragment currentFragment = null;

  TabLayout tabLayout;


  @Override
  public int getLayoutId() {
    return R.layout.teacher_activity_class_subject;
  }

  @Override
  public Activity getActivityContext() {
    return this;
  }

  @Override
  public void initViews() {
    setupToolbar("Class & Subjects", null, true);

    instance = this;
    // The pager must get its adapter before setupTabs, because setupWithViewPager reads page
    // titles from that adapter.
    setupViewPager();
    setupTabs();
    trackScreenView();
  }

  private void trackScreenView() {

    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics
        .getInstance(this);
    Bundle params = new Bundle();
    // Each preference is read with an empty-string default, so values that were never stored are
    // logged as empty strings rather than left out.
    params.putString("UserName",
        SharedPrefs.getString2(this, PrefKeys.teacherLoginUserKey, ""));
    params.putString("Mobile_number",
        SharedPrefs.getString2(this, PrefKeys.teacherMobileKey, ""));
    params.putString("Midasid",
        SharedPrefs.getString2(this, PrefKeys.teacherMidasIdKey, ""));
    params.putString("gcm_id",
        SharedPrefs.getString2(this, PrefKeys.gcmIdKey, ""));

    firebaseAnalytics.logEvent("Class_Subject_Page", params);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }

  private void setupTabs() {
    tabLayout = (TabLayout) findViewById(R.id.hospital_tab);

    tabLayout.setupWithViewPager(viewPager);
  }

  private void setupViewPager() {

    viewPager = (ViewPager) findViewById(R.id.teacher_viewpager);
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    // A limit of 3 is larger than the two pages, so both tab fragments stay alive when the user
    // switches between them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(pagerAdapter);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  private class TabPagerAdapter extends FragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    // Returns the fragment shown in the tab at the given position
    @Override public Fragment getItem(int i) {

      // getCount returns 2, so only positions 0 and 1 reach here. Any other position would return
      // whichever fragment was last stored in currentFragment.
      switch (i) {
        case 0:
          currentFragment = new ClassFragment();

          break;
        case 1:
          currentFragment = new SubjectFragment();
          break;

        default:
          break;
      }
      return currentFragment;
    }

    @Override public CharSequence getPageTitle(int position) {
      // The modulo keeps the index inside the two-entry array whatever position is passed.
      return tabTitles[position % tabTitles.length];
    }

    @Override public int getCount() {
      return tabTitles.length;
    }
  }
}
