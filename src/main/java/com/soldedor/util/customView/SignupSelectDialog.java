/*
 * Builds a swipe-to-dismiss dialog that asks whether to sign up as a student or a parent, with a
 * custom message and a cancel link. Picking either option closes the dialog and then calls the
 * matching SignupSelectListener method. Cancelling only closes it.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.midasstudent.R;

public class SignupSelectDialog {

    SwipeDismissDialog dialog;
    SignupSelectListener listener=null;

    RelativeLayout studentLayout,parentLayout;
    TextView cancelView,messageView;
    /**
     * Leaves the dialog null, so show() works only on instances made by the other constructor.
     */
    public SignupSelectDialog() {
    }

    public SignupSelectDialog(Activity activity,String message,SignupSelectListener listener) {
        // Inflated with no parent view, then handed to SwipeDismissDialog.Builder as the dialog's
        // content.
        View dialogView= LayoutInflater.from(activity).inflate(R.layout.dialog_signupselect,null);
        parentLayout=(RelativeLayout)dialogView.findViewById(R.id.parent_signup);
        studentLayout=(RelativeLayout)dialogView.findViewById(R.id.student_signup);
        cancelView=(TextView) dialogView.findViewById(R.id.cancel);
        messageView=(TextView) dialogView.findViewById(R.id.msg);
        messageView.setText(message);
        this.listener=listener;
        dialog=new SwipeDismissDialog.Builder(activity).setView(dialogView).build();

        studentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
                // A null listener is allowed, and the choice then only dismisses the dialog.
                if (SignupSelectDialog.this.listener!=null)
                    SignupSelectDialog.this.listener.onStudentSelected();
            }
        });

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (SignupSelectDialog.this.listener!=null)
                    SignupSelectDialog.this.listener.onParentSelected();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener call here, so the caller gets no signal that the dialog was
                // cancelled.
                dialog.dismiss();
            }
        });
    }


    public SignupSelectDialog show() {
        dialog.show();
        return this;
    }

    public SignupSelectDialog dismiss() {
        dialog.show()
        ;
        return this;
    }
}
