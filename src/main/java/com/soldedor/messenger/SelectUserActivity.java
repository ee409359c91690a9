/*
 * Shows the OptionTeacher fragment in content_frame, under a title for picking teacher recipients,
 * and reuses the activity_sign_up layout as its frame; back closes the activity.
 */
package com.soldedor.messenger;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.soldedor.base.BaseActivity;
import com.soldedor.messenger.options.OptionTeacher;
import com.soldedor.midasstudent.R;

public class SelectUserActivity extends BaseActivity  {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initViews() {
        setupToolbar("Select Recipients (Teachers)", null, true);
        showFragment(new OptionTeacher(),0,0);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Replaces the current fragment without adding to the back stack; 0 for enter and exit means
     * no custom animation, and a null fragment leaves the frame unchanged.
     */
    public void showFragment(Fragment fragment, int enter, int exit) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().setCustomAnimations(enter,exit).replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void navigateBack() {
        finish();
    }

}
