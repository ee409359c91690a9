// Stands in for the eSewa SDK's payment screen (vendor AAR, not served): a plain stand-in that pays
// nothing. It finishes at once, cancelled, unless a test has set confirmation.
package com.esewa.android.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ESewaPaymentActivity extends Activity {
    /** Test hook: the confirmation JSON a successful payment would return; null = no payment. */
    public static String confirmation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (confirmation == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("com.esewa.android.sdk.paymentConfirmation", confirmation));
        }
        finish();
    }
}
