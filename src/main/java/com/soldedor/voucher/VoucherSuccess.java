/*
 * Shows the HTML message handed over by the voucher screen and leads the user on to the landing
 * screen. initViews sets the toolbar and renders the "message" extra. The continue button restarts
 * the landing screen in a cleared task. Back does the same when the "type" extra is "signup" and
 * otherwise just closes this screen.
 */
package com.soldedor.voucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

public class VoucherSuccess extends BaseActivity {

    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.webcontent)
    TextView webcontent;

    @Override
    public int getLayoutId() {
        return R.layout.voucher_success;
    }

    @Override
    public void initViews() {
        setupToolbar("Congratulations!!", null, true);
        showMessage();
    }

    @Override
    public void navigateBack() {
        // The type extra must be present, since equals is called on it; VoucherActivity, the only
        // caller shown, always passes "signup".
        if(getIntent().getStringExtra("type").equals("signup")){
            Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            finish();
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        // Clearing the task leaves the landing screen as the only activity, so back cannot return
        // to the voucher flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showMessage() {
        // API 24 (N) added the flagged fromHtml overload; earlier versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            webcontent.setText(Html.fromHtml(getIntent().getStringExtra("message")));
        } else {
            webcontent.setText(Html.fromHtml(getIntent().getStringExtra("message"),Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
