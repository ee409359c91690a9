/*
 * Keeps a short toast on screen longer by re-showing it from a CountDownTimer each second.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

    public static void showLongToast(Activity ctx, String message, long duration) {
        final Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
        // Runs for duration minus 2000 ms, but at least 1000 ms: 5000 gives 3000, while 2500 gives
        // 1000.
        new CountDownTimer(Math.max(duration-2000, 1000), 1000)
        {
            public void onTick(long millisUntilFinished) {toast.show();}
            public void onFinish() {toast.show();}
        }.start();
    }
}
