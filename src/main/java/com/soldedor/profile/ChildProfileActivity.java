/*
 * Shows a child's profile by placing a StudentProfileFragment in the frame container and handing
 * it the "userid" string from the launching intent; the back action simply closes the activity.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class ChildProfileActivity extends BaseActivity {

    @Override
    public void initViews() {
        setupToolbar("Profile",null, true);
        Fragment fragment;
        fragment = new StudentProfileFragment();
        Bundle args = new Bundle();
        // If the intent has no "userid" extra, the fragment receives null under that key.
        args.putString("userid", getIntent().getStringExtra("userid"));
        fragment.setArguments(args);
        showFragment(fragment, 0, 0);
    }

    public void showFragment(Fragment fragment, int inAnimation, int outAnimation) {
        if (fragment == null) return;

        // replace removes whatever fragment the frame held, and zero animation ids mean no
        // transition.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(inAnimation, outAnimation).replace(R.id.frame, fragment).commit();
    }
    @Override
    public void navigateBack() {
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_childprofile;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
