/*
 * Shows the activation-complete screen from its layout with an "Activation Complete" toolbar;
 * going back runs the base back handling and then closes this screen.
 */
package com.soldedor.eclass.activation.code;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class CodeSuccessActivity extends BaseActivity {
    @Override
    public void initViews() {
        setupToolbar("Activation Complete", null, true);
    }


    @Override
    public void navigateBack() {
        super.navigateBack();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_success;
    }


    @Override
    public Activity getActivityContext() {
        return CodeSuccessActivity.this;
    }
}
