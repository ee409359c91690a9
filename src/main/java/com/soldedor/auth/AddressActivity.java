/*
 * Hosts the address-update screen: it sets up the toolbar, then places an AddressFragment in the
 * contentAddress container and passes the launching intent's userid extra to it as a fragment
 * argument.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class AddressActivity extends BaseActivity {

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }


    @Override
    public void initViews() {
        setupToolbar( "    Update Address",null,true);
        AddressFragment addressFragment=new AddressFragment();
        Bundle bundle=new Bundle();
        // If the extra is absent, null is stored, and the fragment treats that as the non-edit
        // case.
        bundle.putString("userid",getIntent().getStringExtra("userid"));
        addressFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentAddress,addressFragment).commit();

    }
}
