/*
 * Offers two entry cards and opens the matching screen when one is tapped; the base activity takes
 * the layout id, the toolbar setup and the context through the overridden hooks.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.selectcourse.SelectCourseActivity;
import com.soldedor.util.ActivityRouter;

public class LoginSignupActivity extends BaseActivity {

    @BindView(R.id.cv_login)
    CardView old_login;
    @BindView(R.id.cv_newcard)
    CardView new_login;


    @Override
    public int getLayoutId() {
        return R.layout.login_signup_activity;
    }

    @Override
    public void initViews() {
        setupToolbar("Login Signup", null, true);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    /**
     * Opens whichever login screen class ActivityRouter returns for this activity, building the
     * intent from the application context.
     */
    @OnClick({R.id.cv_login})
    public void oldLogin() {
        startActivity(new Intent(getApplicationContext(), ActivityRouter.getLoginClass(getActivityContext())));
    }


    /**
     * Starts course selection with the extra callby set to "new", unlike the other card, which
     * passes no extra.
     */
    @OnClick({R.id.cv_newcard})
    public void newLogin() {
        startActivity(new Intent(getApplicationContext(), SelectCourseActivity.class).putExtra("callby","new"));
    }


}
