/*
 * Lets the user pick student or parent, then opens either a password-reset screen or one of two
 * signup flows, depending on the "callby" extra. onCreate binds the views, blanks the
 * "tempusername" preference and retitles the screen for reset. It then sets a default logo and
 * slogan and lets updateLogoAndSlogan override them by app code. Both click handlers branch on
 * callBy in the same way. For reset they pass only a user type; for signup they store an
 * "isparent" flag and pass on the signup extras received from the caller.
 */
package com.soldedor.auth.newsignup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldedor.auth.newforgotpword.NewForgotPasswordActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.AppUtils;
import com.soldedor.util.SharedPrefs;

public class SignupSelectionActivity extends AppCompatActivity {
    @BindView(R.id.student_signup)
    RelativeLayout student_signup;
    @BindView(R.id.parent_signup)
    RelativeLayout parent_signup;
    @BindView(R.id.btn_back)
    TextView back;
    @BindView(R.id.text_msg)
    TextView text_msg;
    @BindView(R.id.help_text)
    TextView help_text;
    @BindView(R.id.midas_logo)
    ImageView midas_logo;
    @BindView(R.id.slogan)
    TextView slogan;
    String callBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_selection);
        ButterKnife.bind(this);
        // Callers must pass a "callby" extra, because trim is called on it with no null check. The
        // trimmed value decides every branch in this class.
        callBy = getIntent().getStringExtra("callby").trim();
        // Runs on every creation, so a "tempusername" value left by an earlier flow does not carry
        // into this one.
        saveTempPreference("tempusername","");
        // Only the exact string "forgetPassword", after trimming, selects reset mode. Any other
        // value, including an empty one, means signup.
        if(callBy.equals("forgetPassword")){
            text_msg.setText("Reset My Password");
        }

        //To change Logo and Slogan with the app code
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
        } else {
            midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
        }


        // GONE hides the help link and also removes the space it would take in the layout.
        if (AppConfig.isHelpNeeded((Context) this)) {
            help_text.setVisibility(View.VISIBLE);
        } else {
            help_text.setVisibility(View.GONE);
        }
        slogan.setText("Making Life Easier");
        // Runs last so that its choices for each app code overwrite the defaults set just above.
        updateLogoAndSlogan();
    }

    /**
     * Picks the logo and slogan from AppConfig.getAppCode. "S", "P" and "SS" use mlogo, "T" uses
     * teaherlogo, and "K" and "C" use mlogo1. For example, "K" shows mlogo1 with "Learn whenever
     * wherever". Any other code leaves the onCreate defaults in place.
     */
    private void updateLogoAndSlogan() {
        switch (AppConfig.getAppCode()) {
            case "S":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                } else {
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                }
                slogan.setText("Learn Anytime Anywhere");
                break;
            case "T":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.teaherlogo));
                } else {
                    midas_logo.setImageDrawable(getDrawable(R.drawable.teaherlogo));
                }
                slogan.setText("Making Life Easier");
                break;
            case "P":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                } else {
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                }
                slogan.setText("Learn Anytime Anywhere");
                break;
            case "K":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                } else {
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                }
                slogan.setText("Learn whenever wherever");
                break;
            case "C":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                } else {
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                }
                slogan.setText("Learn whenever wherever");
                break;

            case "SS":
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                } else {
                    midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                }
                slogan.setText("Making Life Easier");
                break;
        }
    }

    /**
     * In reset mode, opens NewForgotPasswordActivity with user "student". Otherwise, stores
     * isparent as false and opens ChildDetailActivity with source "student". It also copies the
     * caller's classsid, cndn, mobile, support, password, fname, lname and email extras unchanged;
     * an extra that is absent is passed on as null.
     */
    @OnClick(R.id.student_signup)
    public void student_signup() {
        if(callBy.equals("forgetPassword")){
            Intent intent = new Intent(this, NewForgotPasswordActivity.class);
            intent.putExtra("user","student");
            startActivity(intent);
        }else{
            // Written before startActivity, so the flag is already stored when the next screen
            // starts.
            SharedPrefs.putBoolean(this,"isparent",false);
            Intent intent = new Intent(this, ChildDetailActivity.class);
            intent.putExtra("source","student");
            intent.putExtra("classsid",getIntent().getStringExtra("classsid"));
            intent.putExtra("cndn",getIntent().getStringExtra("cndn"));
            intent.putExtra("mobile",getIntent().getStringExtra("mobile"));
            intent.putExtra("support",getIntent().getStringExtra("support"));
            intent.putExtra("password",getIntent().getStringExtra("password"));
            intent.putExtra("fname", getIntent().getStringExtra("fname"));
            intent.putExtra("lname", getIntent().getStringExtra("lname"));
            intent.putExtra("email", getIntent().getStringExtra("email"));
            startActivity(intent);
        }
    }

    /**
     * Works like student_signup but with user "parent", isparent set to true and NameInputActivity
     * as the target. It sends no "source" extra.
     */
    @OnClick(R.id.parent_signup)
    public void parent_signup() {
        if(callBy.equals("forgetPassword")){
            Intent intent = new Intent(this, NewForgotPasswordActivity.class);
            intent.putExtra("user","parent");
            startActivity(intent);
        }else{
            SharedPrefs.putBoolean(this,"isparent",true);
            Intent intent = new Intent(this, NameInputActivity.class);
            intent.putExtra("cndn",getIntent().getStringExtra("cndn"));
            intent.putExtra("mobile",getIntent().getStringExtra("mobile"));
            intent.putExtra("support",getIntent().getStringExtra("support"));
            intent.putExtra("password",getIntent().getStringExtra("password"));
            intent.putExtra("fname", getIntent().getStringExtra("fname"));
            intent.putExtra("lname", getIntent().getStringExtra("lname"));
            intent.putExtra("email", getIntent().getStringExtra("email"));
            intent.putExtra("classsid",getIntent().getStringExtra("classsid"));
            startActivity(intent);
        }
    }

    /**
     * Adds nothing to the default behaviour. goBack sends the on-screen back button through here,
     * so both ways of leaving behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.help_text)
    public void help() {
        AppUtils.showSignupHelp(this);
    }

    /**
     * Writes through the application context rather than the activity itself.
     */
    private void saveTempPreference(String key, String value) {
        SharedPrefs.putString(getApplicationContext(), key, value);
    }
}
