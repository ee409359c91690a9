/*
 * Fragment that hosts a two-tab pager, Bills and Payments, linked to a TabLayout. setupViews
 * resets the shared titles and count, builds a state-saving pager adapter on the child fragment
 * manager, and attaches the tabs to the pager. The pager is held in a static field that
 * onDestroyView clears only when it still belongs to this fragment's view.
 */
package com.soldedor.billing;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseFragment;
import com.soldedor.billing.bills.BillFragment;
import com.soldedor.billing.payment.PaymentFragment;
import com.soldedor.midasstudent.R;

public class BillingLandingFragment extends BaseFragment {

    TabLayout tabLayout;
    public static ViewPager viewPager;
    BillingPagerAdapter pagerAdapter;
    private static String pageTitles[];
    private static int pageCount;
    /**
     * Last page fragment created by the adapter's getItem.
     */
    Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_billing;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // Titles and count are static and reset on every setupViews. pageCount must not exceed the
        // cases in getItem(int), or the previous page is returned again.
        pageTitles = new String[]{"Bills", "Payments"};
        pageCount = 2;

        setupViewPager();
        setupTabs();
    }

    private void setupViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.landing_viewpager);
        pagerAdapter = new BillingPagerAdapter(getChildFragmentManager());
        // One page on each side is kept, so with two pages both tabs stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Checks the pager came from this view, so destroying an older instance does not clear a
        // newer instance's pager.
        if (rootView != null && viewPager == rootView.findViewById(R.id.landing_viewpager)) {
            viewPager = null;
        }
        super.onDestroyView();
    }

    private void setupTabs() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.landing_tab);
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private class BillingPagerAdapter extends FragmentStatePagerAdapter {

        public BillingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds a BillFragment and 1 a PaymentFragment; the state adapter asks for
            // each page again when it must be recreated.
            switch (position) {
                case 0: {
                    currentFragment = new BillFragment();
                    break;
                }

                case 1: {
                    currentFragment = new PaymentFragment();
                    break;
                }
            }
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps indexes in range, for example position 3 with two titles gives
            // index 1, "Payments".
            return pageTitles[position % pageTitles.length];
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
