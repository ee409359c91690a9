/*
 * Shows the fragment_schoolbus layout under a "School Bus" toolbar, adding no logic beyond setting
 * the title and layout.
 */
package com.soldedor.teacherlanding;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class SchoolBusActivity extends BaseActivity {

    @Override
    public void initViews() {
        setupToolbar("School Bus",null,true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schoolbus;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
