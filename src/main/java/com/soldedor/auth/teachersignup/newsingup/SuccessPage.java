/*
 * Final screen of the sign-up flow, reached on a cleared task after a successful sign-up. Both
 * buttons open the landing class chosen by ActivityRouter, again on a cleared task. have_code also
 * passes "gotoschool" = "myschool" so the landing screen can act on it. Back does not leave
 * directly: it opens a confirm dialog, and only its OK button finishes the activity.
 */
package com.soldedor.auth.teachersignup.newsingup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

public class SuccessPage extends BaseActivity {

    @BindView(R.id.have_code)
    Button have_code;
    @BindView(R.id.have_nocode)
    Button have_nocode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_success_page;
    }

    @Override
    public void initViews() {
        setupToolbar("   Congratulations!", null, false);
    }
    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Runs when the have_nocode button is tapped, through SuccessPage_ViewBinding. It opens the
     * landing screen with no extras.
     */
    @OnClick
    public void continueRegister() {
        Intent n = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(n);

    }

    /**
     * Same as continueRegister, but adds the "gotoschool" extra.
     */
    @OnClick
    public void have_code() {
        Intent n = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        n.putExtra("gotoschool","myschool");
        startActivity(n);

    }

    /**
     * Replaces the default Back behaviour with the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    /**
     * Builds the dialog from the dialog_confirm layout with no title bar. OK dismisses the dialog
     * before finish(), so the dialog window is closed before the activity goes away. Cancel only
     * dismisses it. Because this screen is opened on a cleared task, finishing it leaves no
     * earlier sign-up screen to return to.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(SuccessPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        text.setText("Do you want to exit from MiDas App - For Teacher? ");
        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
