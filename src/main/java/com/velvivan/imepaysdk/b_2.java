/*
 * Starts IMEPayActivity with the payment details in its extras and routes the result back through
 * a static callback. The constructor fixes the shared environment. The method a stores the
 * caller's callback before launching, and a Result object in the extras forwards the activity's
 * report to that callback.
 */
package com.velvivan.imepaysdk;

import android.app.Activity;
import android.content.Intent;

import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

/**
 * IME Pay client: a(...) opens the wallet payment screens for one transaction and hands the
 * outcome to the callback.
 */
public class b_2 {

    /**
     * The callback lives here, not in the extras: the activity's listener must be Serializable.
     */
    private static c_2 callback;
    private final Activity activity;

    public b_2(Activity activity, a_2 environment) {
        this.activity = activity;
        // The environment is process-wide, so the most recently built client decides it for every
        // payment.
        ApiConfig.setEnvironment(environment);
    }

    public void a(String token, String merchantCode, String merchantUrl, String amount, String txnCode,
                  String remarks, String module, String refId, c_2 callback) {
        // Each call replaces the stored callback, so the latest caller receives the next reported
        // outcome.
        b_2.callback = callback;
        Intent intent = new Intent(activity, IMEPayActivity.class);
        intent.putExtra("user", token);
        intent.putExtra("password", txnCode);
        intent.putExtra("merchantCode", merchantCode);
        intent.putExtra("merchantName", remarks);
        intent.putExtra("merchantUrl", merchantUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("module", module);
        intent.putExtra("refId", refId);
        intent.putExtra("Listener", new Result());
        activity.startActivity(intent);
    }

    private static class Result implements PaymentListener {
        @Override
        public void onTransactionComplete(int responseCode, String response, String txnCode, String msisdn,
                                          String amount, String refId) {
            // With no callback stored, the outcome is dropped.
            if (callback != null) callback.a(responseCode, response, refId, txnCode, response, amount);
        }
    }
}
