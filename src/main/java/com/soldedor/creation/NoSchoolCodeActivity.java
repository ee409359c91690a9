/*
 * Shows the activity_no_school_code layout under a toolbar titled "Verification Info". Back
 * navigation just finishes, and the activity is its own context for BaseActivity.
 */
package com.soldedor.creation;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class NoSchoolCodeActivity extends BaseActivity {
    @Override
    public void initViews() {
        setupToolbar("Verification Info", null, true);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_school_code;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
