/*
 * Hosts the sign-up steps as fragments swapped into content_frame and picks the first step from
 * the launching intent. initViews records this activity in a static field so getInstance returns
 * it afterwards. showFragment is the call the step fragments use to move between each other.
 */
package com.soldedor.auth;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.soldedor.auth.newsignup.NewParentSignUp;
import com.soldedor.auth.newsignup.NewSignUpFragment;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;

public class SignUpActivity extends BaseActivity{
    /**
     * Null until initViews runs; afterwards it holds the newest instance that ran it.
     */
    private static SignUpActivity instance = null;

    public static SignUpActivity getInstance(){
        return instance;
    }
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

        instance = this;
        setupToolbar("Register", null,true);
        // The "as" extra must be present; exactly "parent" starts NewParentSignUp, and any other
        // value starts NewSignUpFragment.
        if(getIntent().getStringExtra("as").equals("parent"))
            showFragment(new NewParentSignUp(),0,0);
        else
            showFragment(new NewSignUpFragment(),0,0);

    }


    @Override
    public void navigateBack() {
        finish();
    }

    /**
     * Replaces whatever step is shown without adding to the back stack, so moving backwards
     * between steps relies on each fragment's own back button. A null fragment is ignored, and 0
     * for an animation means none.
     */
    public void showFragment(Fragment fragment, int fadeInAnimation, int fadeOutAnimation) {

        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().setCustomAnimations(fadeInAnimation, fadeOutAnimation)
                .replace(R.id.content_frame, fragment).commit();
    }

}
