/*
 * Shows a modal choice for a row whose time is already recorded: set it again, mark the row
 * absent, or cancel. The constructor builds, wires and shows the dialog, so creating one is
 * enough. The set and clear buttons call their listener and then dismiss. If that listener is
 * null, the button does nothing and the dialog stays open. Cancel always dismisses.
 */
package com.soldedor.teacherlanding.staffatt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldedor.midasstudent.R;

public class ConditionDialog {

    Dialog dialog;

    TextView  cancelButton, titleText, clearButton, setButton;

    AbsentListener absentListener = null;
    SetListener setListener = null;

    public ConditionDialog(Activity activity,
                           String condition,
                           SetListener setListener,
                           AbsentListener absentListener) {
        this.dialog = new Dialog(activity, R.style.AppTheme_PopTheme);
        // A window feature must be requested before setContentView, or the platform throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_attendance_condition);

        this.cancelButton =  (TextView) this.dialog.findViewById(R.id.tv_cancel);
        this.titleText = (TextView) this.dialog.findViewById(R.id.tv_title);
        this.clearButton =  (TextView) this.dialog.findViewById(R.id.tv_clear);
        this.setButton = (TextView) this.dialog.findViewById(R.id.tv_set);

        this.setListener = setListener;
        this.absentListener = absentListener;

        // The condition text sits on its own line, so a name such as "Sample Staff" becomes the
        // second line of the title.
        titleText.setText("You have already taken attendance for  \n " + condition + "\nWhat would yout like to do next?");

        this.setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setListener != null) {
                    // The listener runs before dismiss, so its row updates are made while the
                    // dialog is still showing.
                    setListener.onSet();
                    dialog.dismiss();
                }
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (absentListener != null) {
                    absentListener.onAbsent();
                    dialog.dismiss();
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Showing the dialog here means each new ConditionDialog appears at once.
        dialog.show();
    }
}
