/*
 * Shows the login screen as two tabs over a view pager: the parent login at position 0 and the
 * teacher/principal login at position 1. The footer is hidden while the keyboard is open, and the
 * keyboard listener is registered in initViews and removed in onDestroy.
 */
package com.soldedor.auth.schoollogin;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.KeyboardVisibilityListener;

public class SchoolLoginActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.footer)
    TextView footer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_login;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Login", null, false);
        SchoolLoginPagerAdapter adapter = new SchoolLoginPagerAdapter(this, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The tab labels come from the adapter's getPageTitle.
        tablayout.setupWithViewPager(viewpager);
        setupFooter();
        // The footer hides when the keyboard opens and shows again when it closes, so it does not
        // take space above the keyboard.
        KeyboardVisibilityListener.register(this, new KeyboardVisibilityListener.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initViews.
        KeyboardVisibilityListener.unregisterAll();
    }

    private void setupFooter() {

    }

    public class SchoolLoginPagerAdapter extends FragmentPagerAdapter {
        private Activity activity;

        public SchoolLoginPagerAdapter(Activity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives the school login fragment and every other position gives the parent
            // fragment, matching the titles below.
            if (position == 1) {
                return new SchoolLoginFragment().setActivity(activity);
            } else {
                return new ParentLoginFragment().setActivity(activity);
            }

        }

        @Override
        public int getCount() {
            // With a count of 2, the pager asks only for positions 0 and 1.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "PARENT";
                case 1:
                    return "Teacher / Principal";
                default:
                    return "";
            }
        }
    }
}
