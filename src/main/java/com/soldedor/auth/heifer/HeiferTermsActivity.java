/*
 * Shows a terms screen under a "Terms" toolbar; its next control opens LandingActivity and closes
 * this screen.
 */
package com.soldedor.auth.heifer;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.midasstudent.R;

public class HeiferTermsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_heifer_terms;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Terms", null, true);
    }

    @OnClick
    public void nxt() {
        startActivity(new Intent(getApplicationContext(), LandingActivity.class));
        // Finishing removes the terms screen from the back stack, so pressing back on the landing
        // screen does not return here.
        finish();
    }
}
