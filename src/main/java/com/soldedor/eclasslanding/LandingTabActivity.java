/*
 * Hosts the home screen inside a drawer layout. initViews hides the toolbar, wires the drawer
 * icon, the drawer menu and the bottom tabs, then shows tab 0. Each tab selection swaps a freshly
 * built fragment into content_frame, drawer picks open other screens or the logout dialog, and
 * back closes an open drawer before leaving. isDistrictMissing is a static check other screens can
 * call before continuing.
 */
package com.soldedor.eclasslanding;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.landingfragments.CoursesFragment;
import com.soldedor.eclasslanding.landingfragments.CreationFragment;
import com.soldedor.faq.FAQActivity;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.DistrictforProfileActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.SharedPrefs;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

/**
 * Landing screen of a logged-in student or parent: a drawer menu and bottom tabs, the first tab
 * showing the subjects (CoursesFragment) and the second the creations feed (CreationFragment).
 */
public class LandingTabActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.midas_logo)
    ImageView midas_logo;
    @BindView(R.id.slogan)
    TextView slogan;
    @BindView(R.id.nav_icon)
    ImageView nav_icon;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.tablayout)
    BottomNavigation tablayout;

    /**
     * True when the stored district of the current child is missing (under 2 characters). Then
     * the district picker is opened for the result code 1 and the caller should stop.
     */
    public static boolean isDistrictMissing(Activity activity) {
        // A stored name shorter than 2 characters counts as missing: the default empty string
        // gives length 0 and opens the picker, while a two-letter name passes.
        if (SharedPrefs.getString2(activity, "childOrgDistrictName", "").length() < 2) {
            // Request code 1 returns the picker's result to the calling activity's
            // onActivityResult.
            activity.startActivityForResult(new Intent(activity, DistrictforProfileActivity.class), 1);
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landing_tab;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Home", null, false);
        // The toolbar is set up as on other BaseActivity screens and then hidden; this screen
        // opens its menu through nav_icon.
        hideToolbar();
        slogan.setText("Learn Anytime Anywhere");
        nav_icon.setOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        navigationView.setNavigationItemSelectedListener(this);
        tablayout.setOnMenuItemClickListener(new BottomNavigation.OnMenuItemSelectionListener() {
            @Override
            public void onMenuItemSelect(int itemId, int position, boolean fromUser) {
                showTab(position);
            }

            // Reselecting the current tab does nothing, so the shown fragment stays in place.
            @Override
            public void onMenuItemReselect(int itemId, int position, boolean fromUser) {
            }
        });
        // The first tab is shown directly at startup rather than waiting for a tab event.
        showTab(0);
    }

    /**
     * Position 1 is the creations feed; every other position shows the subjects.
     */
    private void showTab(int position) {
        // A new fragment is built on every switch, so returning to a tab starts it fresh; replace
        // removes the old one and nothing is added to the back stack.
        Fragment fragment = position == 1 ? new CreationFragment() : new CoursesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including ids not handled below.
        drawer.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.nav_faq:
                startActivity(new Intent(this, FAQActivity.class));
                break;
            case R.id.nav_storage:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.nav_logout:
                AppUtils.showLogoutDialog(this);
                break;
        }
        // True for every id, so even an unmatched item is shown as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // finish is called instead of the default back handling; since no transaction here
            // uses the back stack, no fragment step is skipped.
            finish();
        }
    }
}
