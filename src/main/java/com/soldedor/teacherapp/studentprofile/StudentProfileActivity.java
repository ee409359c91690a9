/*
 * Hosts a student's profile: a header with name, roll number and photo taken from the launching
 * intent, and a three-tab pager for details, attendance and homework linked to a TabLayout. The
 * intent's student id goes into the static studentId, which the tab fragments read when they call
 * the server, so it is assigned before the pager is built. The static viewPager is shared the same
 * way and is cleared on destroy. Opening the screen also logs an analytics event with the
 * signed-in teacher's stored details.
 */
package com.soldedor.teacherapp.studentprofile;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.studentprofile.attendance.StudentAttendance;
import com.soldedor.teacherapp.studentprofile.detail.StudentProfile;
import com.soldedor.teacherapp.studentprofile.homework.StudentHomework;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.RoundedTransform;
import com.soldedor.util.SharedPrefs;
import com.squareup.picasso.Picasso;

public class StudentProfileActivity extends BaseActivity {

    /**
     * Indexed by page position in getPageTitle; its order matches the fragments built in getItem.
     */
    private static final String[] tabTitles = {"Details", "Attendance", "Homework"};
    @BindView(R.id.sname)
    TextView sname;
    @BindView(R.id.sclass)
    TextView sclass;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    @BindView(R.id.simage)
    ImageView simage;
    ProfilePagerAdapter pagerAdapter;
    Fragment currentFragment=null;
    public static ViewPager viewPager;
    /**
     * Static, so the most recently opened profile overwrites it; the fragments read this value
     * rather than their own arguments.
     */
    public static String studentId="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_student_profile;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Student Profile", null, true);

        sname.setText(getIntent().getStringExtra("sname"));
        // The roll line is set only when the extra is non-empty; otherwise sclass keeps its layout
        // text.
        if (!getIntent().getStringExtra("sroll").equals("")) {
            sclass.setText("Roll No.: " + getIntent().getStringExtra("sroll"));
        }
        studentId = getIntent().getStringExtra("student_id");
        // Pager first, tabs second: setupTabs links the tabs to the static viewPager that
        // setupViewPager assigns.
        setupViewPager();
        setupTabs();
        Picasso.get().load(getIntent().getStringExtra("simage"))
                .transform(new RoundedTransform(50,4))
                .resize(100, 100)
                .centerCrop()
                .placeholder(R.drawable.default_user)
                .into(simage);

        logScreenEvent();
    }

    private void logScreenEvent(){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle GA_params = new Bundle();
        // Each missing preference is sent as an empty string.
        GA_params.putString("UserName", SharedPrefs.getString2(this, PrefKeys.teacherLoginUserKey,""));
        GA_params.putString("Mobile_number", SharedPrefs.getString2(this, PrefKeys.teacherMobileKey,""));
        GA_params.putString("Midasid", SharedPrefs.getString2(this, PrefKeys.teacherMidasIdKey,""));
        GA_params.putString("gcm_id", SharedPrefs.getString2(this, PrefKeys.gcmIdKey,""));
        mFirebaseAnalytics.logEvent("Student_Profile_Page",GA_params );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this activity's pager, so a newer
        // profile screen's pager is left alone.
        if (viewPager == findViewById(R.id.profile_viewpager)) {
            viewPager = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupTabs(){
        tabLayout.setupWithViewPager(viewPager);
    }
    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.profile_viewpager);
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side alive, so while the middle tab is shown both other tabs stay
        // built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
    }

    private class ProfilePagerAdapter extends FragmentStatePagerAdapter {
        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0, 1 and 2 map to details, attendance and homework, and each call builds a
            // fresh fragment.
            switch (position) {
                case 0:
                    currentFragment = new StudentProfile();
                    break;
                case 1:
                    currentFragment = new StudentAttendance();
                    break;
                case 2:
                    currentFragment = new StudentHomework();
                    break;
                default:
                    break;

            }
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the three titles, e.g. position 4 gives 4 % 3 = 1,
            // "Attendance".
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a change.
            return POSITION_NONE;
        }
    }

}
