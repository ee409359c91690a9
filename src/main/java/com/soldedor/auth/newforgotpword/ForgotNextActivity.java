/*
 * Last screen of the password reset flow. It shows the HTML message from the "msg" extra, and both
 * the reset button and the toolbar next item send the user to the login screen.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

public class ForgotNextActivity extends BaseActivity {

    @BindView(R.id.next_menu)
    TextView next;

    @BindView(R.id.reset)
    Button reset;

    @BindView(R.id.viewmsg)
    TextView viewmsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_next;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Reset My Password", null, true);
        Spanned spanned;
        // Devices above M use the overload that takes flags, which those API levels provide; older
        // devices use the single-argument call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            spanned = Html.fromHtml(getIntent().getStringExtra("msg"), Html.FROM_HTML_MODE_LEGACY);
        else
            spanned = Html.fromHtml(getIntent().getStringExtra("msg"));

        viewmsg.setText(spanned);
        next.setVisibility(View.VISIBLE);

    }

    @Override
    public void navigateBack() {
        finish();
    }

    @OnClick
    public void reset() {
        // ActivityRouter picks which login screen to open, and finish removes this screen from the
        // back stack.
        startActivity(new Intent(this, ActivityRouter.getLoginClass(this)));
        finish();
    }

    @OnClick
    public void resets() {
        startActivity(new Intent(this, ActivityRouter.getLoginClass(this)));
        finish();
    }
}
