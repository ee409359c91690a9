/*
 * Gives BaseActivity the user manual layout and itself as the activity context, and sets a toolbar
 * titled "User Manual" with the same true flag the other profile screens pass.
 */
package com.soldedor.profile;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class UserManualActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_manual;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("User Manual", null, true);
    }
}
