/*
 * Builds long-duration Snackbars anchored to the given view, red for errors and green for success.
 * In both, the text is centered and cut to two lines ending in an ellipsis. The two methods differ
 * only in background color.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.soldedor.midasstudent.R;

public class SnackbarHelper {
    public static void showErrorSnackbar(Activity activity, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The Snackbar's own view is styled before show(), and its text view is found through the
        // material snackbar_text id.
        View x = snackbar.getView();;
        x.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_dark));
        TextView textView = (TextView) x.findViewById(R.id.snackbar_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(x.getWidth());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Longer messages end with an ellipsis after the second line.
        textView.setMaxLines(2);
        snackbar.show();
    }

    public static void showSuccessSnackbar(Activity activity, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View x = snackbar.getView();;
        x.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        TextView textView = (TextView) x.findViewById(R.id.snackbar_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(x.getWidth());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(2);
        snackbar.show();
    }
}
