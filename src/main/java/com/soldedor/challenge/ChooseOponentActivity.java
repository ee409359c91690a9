/*
 * Hosts the opponent picker as three tabs, All, My School and My Area, each a fragment that lists
 * opponents. The pager adapter is filled before it is set on the ViewPager, and the TabLayout is
 * linked afterwards. Each tab fragment reads "subjectid" from this activity's intent, so that
 * extra must arrive here.
 */
package com.soldedor.challenge;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.challenge.adapter.ChallengePagerAdapter;
import com.soldedor.challenge.fragment.AllFriendsFragment;
import com.soldedor.challenge.fragment.MyAreaFriendsFragment;
import com.soldedor.challenge.fragment.MySchoolFriendsFragment;
import com.soldedor.databinding.TabbedPagerBinding;
import com.soldedor.midasstudent.R;

public class ChooseOponentActivity extends AppCompatActivity {

    private TabbedPagerBinding binding;

    private ChallengePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_oponent);
        binding.toolbar.titleText.setText("Choose Opponent");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        pagerAdapter = new ChallengePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new AllFriendsFragment(), "All");
        pagerAdapter.addFragment(new MySchoolFriendsFragment(), "My School");
        pagerAdapter.addFragment(new MyAreaFriendsFragment(), "My Area");

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(0);
        // setupWithViewPager builds one tab per page from getPageTitle, so it runs after the
        // adapter is attached.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void onBackClicked(View view) {
        super.onBackPressed();
    }
}
