/*
 * Entry screen that offers login or registration. gotologin opens the login activity chosen by
 * ActivityRouter, passing login_condition "hide", and closes this screen. register clears the
 * stored tempusername and starts a sign-up flow chosen by the value of
 * AppConfig.getDefaultAppType().
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.countrycodemobileno.CountryCodeMobileNoActivity;
import com.soldedor.auth.newparentregister.MobileNoPageActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.selectcourse.SelectCourseActivity;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.SharedPrefs;

public class BeforeLoginActivity extends BaseActivity {
    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_before_login;
    }
    /**
     * Cards wired by the binding class. Only layout_old_to_midas has a click handler, and it calls
     * gotologin.
     */
    @BindView(R.id.layout_new_to_midas)
    CardView layout_new_to_midas;
    @BindView(R.id.layout_old_to_midas)
    CardView layout_old_to_midas;

    @Override
    public void initViews() {
        setupToolbar("Login",null,false);

    }
    @OnClick
    public void gotologin(){
        // finish() removes this screen, so pressing back from login does not return here.
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLoginClass(getActivityContext()));
        intent.putExtra("login_condition","hide");
        startActivity(intent);
        finish();
    }
    @OnClick
    public void register(){
        // Cleared before any sign-up flow starts, so no earlier value carries over.
        setStringPref("tempusername","");
        Intent intent = new Intent();
        // A type matching none of the cases starts nothing, and the user stays on this screen.
        // Unlike gotologin, this method never finishes the activity.
        switch (AppConfig.getDefaultAppType()) {
            // "S" and "SS" run identical code: course selection with callby "new user".
            case "S":
                intent = new Intent(getActivityContext(), SelectCourseActivity.class);
                intent.putExtra("callby", "new user");
                startActivity(intent);
                break;
            case "P":
                // The isparent flag is stored before the mobile-number screen starts.
                SharedPrefs.putBoolean(this, "isparent", true);
                startActivity(new Intent( this , MobileNoPageActivity.class).putExtra("source", "parent"));
                break;
            case "SS":
                intent = new Intent(getActivityContext(), SelectCourseActivity.class);
                intent.putExtra("callby", "new user");
                startActivity(intent);
                break;
            case "C":
                 // These fixed extras are passed unchanged to the country-code mobile-number
                 // screen.
                 intent = new Intent(getActivityContext(), CountryCodeMobileNoActivity.class);
                intent.putExtra("callby", "new user");
                intent.putExtra("classsid", "530261");
                intent.putExtra("nonschool", "Y");
                intent.putExtra("signuptype", "0");
                intent.putExtra("classcategory", "CC");
                startActivity(intent);
                break;
            case "T":
                // Uses the MobileNoPageActivity in the teachersignup.newsingup package, not the
                // imported newparentregister one.
                startActivity(new Intent(this, com.soldedor.auth.teachersignup.newsingup.MobileNoPageActivity.class));
                break;
        }
    }
}
