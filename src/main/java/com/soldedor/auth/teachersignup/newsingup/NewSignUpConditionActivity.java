/*
 * Copies the incoming extras into public static fields, where the condition fragments read them,
 * then shows the fragment for the condition code. Because the fields are static, they outlive this
 * activity and keep the last screen's values until the next initViews overwrites them.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.app.Activity;

import com.soldedor.auth.teachersignup.newsingup.conditionfragmnet.ConditionOne;
import com.soldedor.auth.teachersignup.newsingup.conditionfragmnet.ConditionThree;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

/**
 * Last step of the teacher sign-up. The fragments send the static fields below, in this order,
 * as the support, type, email, mobileno, orgid, Orgname, Districtid, Address, firstname and
 * lastname of teacher_register/createUser, so each field holds the extra that goes there.
 * "cndn" 3 (existing number) shows ConditionThree, any other ConditionOne.
 */
public class NewSignUpConditionActivity extends BaseActivity {

    /**
     * This state is shared between the activity and its fragments. Each field holds the extra
     * assigned in initViews, so signupName holds support and signupEmail holds cndn.
     */
    public static String signupName, signupEmail, signupCountryCode, signupMobile, signupOtp;
    public static String signupUserType, signupDeviceId, signupDeviceType, signupFcmToken, signupAppVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup_condition;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Register", null, true);
        // Each field takes one named extra, and an extra that was not sent leaves its field null.
        signupName = getIntent().getStringExtra("support");
        signupEmail = getIntent().getStringExtra("cndn");
        signupCountryCode = getIntent().getStringExtra("email");
        signupMobile = getIntent().getStringExtra("mobile");
        signupOtp = getIntent().getStringExtra("orgid");
        signupUserType = getIntent().getStringExtra("orgname");
        signupDeviceId = getIntent().getStringExtra("childOrgDistrictId");
        signupDeviceType = getIntent().getStringExtra("orgaddress");
        signupFcmToken = getIntent().getStringExtra("fname");
        signupAppVersion = getIntent().getStringExtra("lname");
        // signupEmail holds cndn here, and "3".equals also covers a null cndn, which gets
        // ConditionOne.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,
                "3".equals(signupEmail) ? new ConditionThree() : new ConditionOne()).commit();
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
