/*
 * Runs the parent login screen's setup, then puts the caller's extras back over the intent.
 */
package com.soldedor.auth.countrycodemobileno;

import android.os.Bundle;

import com.soldedor.auth.simpleflow.MainLoginActivity;

/**
 * Mobile number entry of a new user for the class the caller names ("classsid", "nonschool",
 * "signuptype", "classcategory"): MainLoginActivity with the caller's extras in place of its
 * built-in ones.
 */
public class CountryCodeMobileNoActivity extends MainLoginActivity {

    @Override
    public void initViews() {
        // getExtras returns a copy, taken before super.initViews so the caller's values survive
        // it. putExtras then merges them back, overwriting any keys with the same names.
        Bundle callerExtras = getIntent().getExtras();
        super.initViews();
        if (callerExtras != null) {
            getIntent().putExtras(callerExtras);
        }
    }
}
