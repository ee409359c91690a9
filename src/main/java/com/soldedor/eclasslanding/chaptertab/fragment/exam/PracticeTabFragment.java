/*
 * Builds the practice screen from the "allowmockup" argument. When it is "Y", a ViewPager with
 * tabs hosts a chapter-wise PracticeExamFragment and a MockupExamFragment. Otherwise a single
 * PracticeExamFragment is put into the activity's R.id.container. TabPagerAdapter keeps pages and
 * titles in two parallel lists, indexed by tab position.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soldedor.databinding.ViewPagerTabBinding;
import com.soldedor.midasstudent.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPagerTabBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practice, container, false);

        // The argument must be present; any value other than exactly "Y", including "y", hides the
        // tabs.
        boolean visible = getArguments().getString("allowmockup").equals("Y");
        binding.setVisible(visible);
        if (visible) {
            // Pages are built on this fragment's child manager, not the activity's fragment
            // manager.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new PracticeExamFragment(), "Chapter wise Exam");
            adapter.addFragment(new MockupExamFragment(), "Final Exam");
            binding.viewPager.setAdapter(adapter);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else {
            // This goes through the activity's fragment manager, so it replaces whatever the
            // activity has in R.id.container, not a view inside this fragment.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new PracticeExamFragment());
            transaction.commit();
        }

        return binding.getRoot();
    }

    /**
     * Every page is created before the adapter is attached, and getItem hands back that same
     * instance each time rather than building a new one.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Adding to both lists together keeps each title at the same index as its page.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
