/*
 * Runs a six-page onboarding pager of WalkthroughFragment pages with a page indicator and a
 * continue label meant only for the last page. The adapter creates each page with its label. Both
 * the adapter and the page-change listener write the visibility of the static tvContinue, so
 * whichever of them runs last decides what is shown.
 */
package com.soldedor.walkthrough;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.rd.PageIndicatorView;

public class WalkthroughActivity extends AppCompatActivity {

    @BindView(R.id.viewpager_wt) ViewPager viewPager;
    @BindView(R.id.tv_skip) TextView skip;
    @BindView(R.id.pg_indicator) PageIndicatorView pg_indicator;

    /**
     * Assigned in onCreate before the adapter is set, because getItem writes to it as soon as
     * pages are created.
     */
    public static TextView tvContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        // Binds the three annotated fields; tvContinue carries no annotation and is looked up by
        // hand below.
        ButterKnife.bind(this);

        tvContinue = (TextView)findViewById(R.id.tv_continue);

        viewPager.setAdapter(new WalkthroughActivity.WalkthroughPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With getCount() returning 6, only position 5 makes the label visible; every
                // other page hides it.
                tvContinue.setVisibility(position == viewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });

        pg_indicator.setViewPager(viewPager);
    }

    private class WalkthroughPagerAdapter extends FragmentPagerAdapter {

        public WalkthroughPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The continue button is only shown on the last page
            switch (position){
                // The pager asks for a page only when first creating it, and also creates
                // neighbours ahead of time. Showing page 4, for example, can already run case 5
                // and make the label visible.
                case 0:
                    tvContinue.setVisibility(View.GONE);
                    return WalkthroughFragment.newInstance("One");
                case 1:
                    tvContinue.setVisibility(View.GONE);
                    return WalkthroughFragment.newInstance("Two");
                case 2:
                    tvContinue.setVisibility(View.GONE);
                    return WalkthroughFragment.newInstance("Three");
                case 3:
                    tvContinue.setVisibility(View.GONE);
                    return WalkthroughFragment.newInstance("Four");
                case 4:
                    tvContinue.setVisibility(View.GONE);
                    return WalkthroughFragment.newInstance("Five");
                case 5:
                    tvContinue.setVisibility(View.VISIBLE);
                    return WalkthroughFragment.newInstance("Six");
                default:
            }
            // Positions outside 0 to 5 return null; getCount keeps the pager from requesting them.
            return null;
        }

        @Override
        public int getCount() {
            // Must stay in step with the six cases in getItem and with the last-page check in
            // onPageSelected.
            return 6;
        }
    }
}
