/*
 * Detects the soft keyboard on every global layout pass by comparing the root view's height with
 * the visible window frame, then reports the result to a callback. A static map holds one listener
 * per callback: register replaces any earlier registration for the same callback, and unregister
 * or unregisterAll detach the layout listener from the view tree. The map keeps each callback and
 * its content view reachable until they are unregistered.
 */
package com.soldedor.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityCallback callback;
    private View contentView;
    private float density = 1f;
    /**
     * Static and shared across every activity, keyed by the callback object.
     */
    private static HashMap<VisibilityCallback, KeyboardVisibilityListener> listeners =
            new HashMap<VisibilityCallback, KeyboardVisibilityListener>();

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);

        // heightDiff is the number of root-view pixels outside the visible frame, and dividing by
        // density converts it to dp. For example, 840 px hidden at density 3 is 280 dp, which is
        // reported as visible.
        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
        float dp = heightDiff / density;

        // A hidden area taller than 200dp is taken as the soft keyboard
        if (callback != null) {
            // The callback runs on every layout pass, not only when the state changes, so
            // receivers can see the same value many times.
            callback.onVisibilityChanged(dp > 200);
        }
    }

    /**
     * Hooks the first child of android.R.id.content, so the activity's content view must already
     * be set; the density is read only once, here.
     */
    private KeyboardVisibilityListener(Activity activity, VisibilityCallback callback) {
        this.callback = callback;
        ViewGroup content =
                (ViewGroup) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
    }

    public static void register(Activity activity, VisibilityCallback callback) {
        // Unregistering first detaches any older listener for this callback, so one callback never
        // has two layout listeners attached.
        unregister(callback);
        listeners.put(callback, new KeyboardVisibilityListener(activity, callback));
    }

    public static void unregister(VisibilityCallback callback) {
        if (listeners.containsKey(callback)) {
            KeyboardVisibilityListener listener = listeners.get(callback);
            listener.detachListener();
            listeners.remove(callback);
        }
    }

    public static void unregisterAll() {
        // The map is cleared after the loop instead of removing entries while iterating keySet,
        // which would throw ConcurrentModificationException.
        for (VisibilityCallback kflVisibilityCallback : listeners.keySet()) {
            KeyboardVisibilityListener listener = listeners.get(kflVisibilityCallback);
            listener.detachListener();
        }
        listeners.clear();
    }

    private void detachListener() {
        // Clearing the callback first turns any layout pass that still arrives into a no-op.
        callback = null;
        // removeOnGlobalLayoutListener exists only from API 16, the level after
        // ICE_CREAM_SANDWICH_MR1; older releases have only the deprecated name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Any failure, such as getCurrentFocus returning null when no view has focus, is swallowed, so
     * the call then does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {

        }
    }
}
