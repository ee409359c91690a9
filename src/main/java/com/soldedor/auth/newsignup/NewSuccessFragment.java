/*
 * Confirmation screen that shows the stored username and parent mobile from preferences and, on
 * continue, opens the landing activity chosen by ActivityRouter as a fresh task.
 */
package com.soldedor.auth.newsignup;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

public class NewSuccessFragment extends BaseFragment {

    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.mobileno)
    TextView mobileno;


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_confirm_newsignup;
    }

    @Override
    public void setupViews() {
        userid.setText(getStringPref("username"));
        mobileno.setText(getStringPref("parentMobile"));
    }

    @OnClick
    public void continueRegister() {
        Intent intent = new Intent(requireHostActivity(), ActivityRouter.getLandingClass(requireHostActivity()));
        // NEW_TASK with CLEAR_TASK removes the sign-up screens from the back stack, so Back from
        // the landing screen does not return to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
