/*
 * Screen that hosts one PtsFragment at a time in frag_container and swaps it when a bottom
 * navigation item is chosen. Each swap creates a fresh fragment whose "type" argument is
 * "Students", "Teachers" or "Parents"; that string becomes the fragment's title and, lowercased,
 * its request parameter. The students view is shown first, before any tap.
 */
package com.soldedor.teacherlanding.userstat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

public class UserStatActivity extends BaseActivity {


    @BindView(R.id.bottom_navigation)
    BottomNavigation bottom_navigation;

    @Override
    public void initViews() {
        setupToolbar("Dashbaord", null, true);
        // Shown before the listener is set, so the screen opens on students without a tap.
        showFragment(new PtsFragment(), "Students");
        bottom_navigation.setOnMenuItemClickListener(new BottomNavigation.OnMenuItemSelectionListener() {
            @Override
            public void onMenuItemSelect(int itemId, int i1, boolean b) {
                Log.d("checking", "onMenuItemSelect: " + itemId + " 2nd one " + i1);
                // Each case builds a new fragment because arguments are attached in showFragment;
                // an unknown item id matches no case and leaves the current fragment in place.
                switch (itemId) {

                    case R.id.us_student:
                        PtsFragment fragment1 = new PtsFragment();
                        showFragment(fragment1, "Students");

                        break;
                    case R.id.us_teacher:
                        PtsFragment fragment2 = new PtsFragment();
                        showFragment(fragment2, "Teachers");

                        break;
                    case R.id.us_parent:
                        PtsFragment fragment3 = new PtsFragment();
                        showFragment(fragment3, "Parents");

                        break;
                }

            }

            // Empty, so tapping the item already shown neither reloads nor replaces the fragment.
            @Override
            public void onMenuItemReselect(int i, int i1, boolean b) {

            }
        });
    }


    /**
     * Arguments are set before the transaction is committed, so the fragment can read "type" in
     * its own setup; replace removes whatever fragment the container held.
     */
    public void showFragment(Fragment fragment, String type) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.frag_container, fragment);
        // commit is asynchronous, so the new fragment is attached later on the main thread, not on
        // return.
        fragmentTransaction.commit();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_stat;
    }


    @Override
    public Activity getActivityContext() {
        return this;
    }


}
