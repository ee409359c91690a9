/*
 * Holds a checkout's Config and, on show, reports the outcome to the listener inside it.
 */
package com.melderel.checkOut.helper;

import android.app.Activity;

import com.melderel.checkOut.api.Config;

/**
 * Checkout through the Melderel wallet gateway. The gateway cannot be reached from the app here,
 * so a checkout always ends unpaid: the listener gets onError.
 */
public class MelderelCheckOut {

    private final Config config;

    public MelderelCheckOut(Activity activity, Config config) {
        this.config = config;
    }

    public void show() {
        // The listener is called synchronously, before show returns, with the action "checkout".
        config.getListener().onError("checkout", "Payment gateway not available");
    }
}
