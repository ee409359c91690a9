/*
 * Sets up the verify screen once the base activity has inflated the sign-up layout: first a
 * toolbar with a back control, then the fragment in content_frame.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

/**
 * Hosts OtpVerifyFragment with this activity's extras as its arguments ("mobileesend" is the
 * number the code goes to). The fragment finishes this activity with RESULT_OK once verified.
 */
public class OTPVerifyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Verify Mobile Number", null, true);
        OtpVerifyFragment fragment = new OtpVerifyFragment();
        // The whole extras bundle goes to the fragment as its arguments; with no extras, getExtras
        // gives null.
        fragment.setArguments(getIntent().getExtras());
        // replace rather than add keeps at most one fragment in content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void navigateBack() {
        // Back finishes without setting a result, so a caller waiting for RESULT_OK gets
        // RESULT_CANCELED.
        finish();
    }
}
