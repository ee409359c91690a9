/*
 * Screen titled "User Manual" that, during view setup, fills its container with a new
 * HelpVideoFragment, replacing any fragment already there.
 */
package com.soldedor;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.soldedor.base.BaseActivity;
import com.soldedor.helpvideo.HelpVideoFragment;
import com.soldedor.midasstudent.R;

public class HelpActivity extends BaseActivity {

    @Override
    public void initViews() {
        setupToolbar("User Manual", null, true);
        // Using replace rather than add means running setup again still leaves a single fragment
        // in the container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container,new HelpVideoFragment());
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
