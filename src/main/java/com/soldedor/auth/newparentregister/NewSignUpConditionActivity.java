/*
 * Copies the sign-up extras of the starting intent into public static fields, then places in
 * content_frame the fragment chosen by the trimmed "cndn" value. Because the fields are static,
 * they outlive this activity and are shared with the fragments. Each initViews overwrites every
 * one of them, with null for an absent extra. The fields are set before the fragment transaction,
 * so the fragment finds them filled when it reads them.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soldedor.auth.newparentregister.condition.ConditionFive;
import com.soldedor.auth.newparentregister.condition.ConditionFour;
import com.soldedor.auth.newparentregister.condition.ConditionOne;
import com.soldedor.auth.newparentregister.condition.ConditionTwo;
import com.soldedor.auth.newparentregister.condition.CondtionThree;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

/**
 * Last step of the parent sign-up. The extras of the starting intent are kept in the static
 * fields below, where the condition fragments read them, and the "cndn" extra picks the fragment:
 * "2" password only, "3" student code with message, "4" existing account (log in), "5" student
 * code with seller code, anything else password with user name.
 */
public class NewSignUpConditionActivity extends BaseActivity {

    /**
     * Within this class they are written only in initViews, so values from an earlier sign-up stay
     * until the next one starts.
     */
    public static String condition, mobile, support, password, email, firstName, lastName;
    public static String orgName, orgId, orgAddress, childOrgDistrictId, countryId;
    public static String studentId, studentFirstName, studentLastName, studentClassId;
    /**
     * Static so the fragments can hang their seller-code gesture on it.
     */
    public static TextView footer;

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
        // Looked up before the fragment is shown, so the fragment can reach it through the static
        // field.
        footer = findViewById(R.id.footer);
        condition = getIntent().getStringExtra("cndn");
        mobile = getIntent().getStringExtra("mobile");
        support = getIntent().getStringExtra("support");
        password = getIntent().getStringExtra("password");
        email = getIntent().getStringExtra("email");
        firstName = getIntent().getStringExtra("fname");
        lastName = getIntent().getStringExtra("lname");
        orgName = getIntent().getStringExtra("orgname");
        orgId = getIntent().getStringExtra("orgid");
        orgAddress = getIntent().getStringExtra("orgaddress");
        childOrgDistrictId = getIntent().getStringExtra("childOrgDistrictId");
        countryId = getIntent().getStringExtra("countryid");
        studentId = getIntent().getStringExtra("studentid");
        studentFirstName = getIntent().getStringExtra("sfname");
        studentLastName = getIntent().getStringExtra("slname");
        studentClassId = getIntent().getStringExtra("sclassid");
        // Null becomes "" before the switch, which would otherwise throw on null, and trimming
        // lets " 3 " select CondtionThree. Both "" and unknown codes fall through to ConditionOne.
        showFragment(conditionFragment(condition == null ? "" : condition.trim()));
    }

    /**
     * Protected so a subclass can map the codes to other fragments.
     */
    protected Fragment conditionFragment(String cndn) {
        switch (cndn) {
            case "2":
                return new ConditionTwo();
            case "3":
                return new CondtionThree();
            case "4":
                return new ConditionFour();
            case "5":
                return new ConditionFive();
            default:
                return new ConditionOne();
        }
    }

    private void showFragment(Fragment fragment) {
        // Uses replace rather than add, so a repeated initViews swaps the fragment instead of
        // stacking a second one; commit applies the change later, after initViews returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
