/*
 * Shows a message with two buttons inside a SwipeDismissDialog and reports OK as onStudentSelected
 * and cancel as onParentSelected on the given listener. The text setters return the instance, so
 * they can be chained before show().
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.soldedor.midasstudent.R;

public class ExpireDialog {

    TextView messageText;
    Button okButton;
    Button cancelButton;
    /**
     * May be null, in which case the handlers only dismiss.
     */
    SignupSelectListener listener = null;
    SwipeDismissDialog dialog;

    public ExpireDialog(Activity activity, String message, SignupSelectListener listener) {

        // Inflated without a parent and then passed to the SwipeDismissDialog builder as its
        // content.
        View myView = LayoutInflater.from(activity).inflate(R.layout.dialog_expire_confirm, null);

        // In this layout, the OK action is the view with id cntn.
        okButton = (Button) myView.findViewById(R.id.cntn);
        cancelButton = (Button) myView.findViewById(R.id.cancel);
        messageText = (TextView) myView.findViewById(R.id.msg);


        messageText.setText(message);
        this.listener = listener;
        dialog = new SwipeDismissDialog.Builder(activity).setView(myView).build();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both handlers dialog.dismiss() runs before the listener is called.
                dialog.dismiss();
                if (ExpireDialog.this.listener != null) {
                    ExpireDialog.this.listener.onStudentSelected();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ExpireDialog.this.listener != null) {
                    ExpireDialog.this.listener.onParentSelected();
                }
            }
        });
    }

    /**
     * Leaves every field null, so show() and the setters need an instance built by the
     * three-argument constructor.
     */
    public ExpireDialog() {

    }

    public ExpireDialog show() {
        dialog.show();
        return this;
    }

    public ExpireDialog setOkText(String text) {
        okButton.setText(text);
        return this;
    }

    public ExpireDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }
}
