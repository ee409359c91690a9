/*
 * Sets the message text and makes the view visible; hiding it again is left to the caller.
 */
package com.soldedor.util.customView;

import android.view.View;
import android.widget.TextView;

/**
 * Shows a message in an inline text view (e.g. a form's error line) instead of a dialog.
 */
public class MessageHelper {

    public static void showMessage(TextView view, String message) {
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }
}
