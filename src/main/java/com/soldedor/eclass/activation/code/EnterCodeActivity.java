/*
 * Shows the code-entry screen with an "Activate" toolbar. Tapping the bound next button opens the
 * activation-complete screen. Going back runs the base handling and then finishes this screen.
 */
package com.soldedor.eclass.activation.code;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class EnterCodeActivity extends BaseActivity {
    @BindView(R.id.next_btn)
    Button next_btn;


    @Override
    public void initViews() {

        setupToolbar("Activate", null, true);

    }


    @Override
    public void navigateBack() {
        super.navigateBack();
        finish();
    }

    @OnClick
    public void next() {
        Intent notificationIntent = new Intent(EnterCodeActivity.this, CodeSuccessActivity.class);
        startActivity(notificationIntent);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_code;

    }


    @Override
    public Activity getActivityContext() {
        return EnterCodeActivity.this;
    }
}
