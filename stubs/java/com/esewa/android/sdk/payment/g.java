// Stands in for the eSewa SDK's ESewaPayment (vendor AAR, not served): only carries its values.
package com.esewa.android.sdk.payment;

import java.io.Serializable;

public class g implements Serializable {
    final String amount;
    final String productName;
    final String productId;
    final String callbackUrl;

    public g(String amount, String productName, String productId, String callbackUrl) {
        this.amount = amount;
        this.productName = productName;
        this.productId = productId;
        this.callbackUrl = callbackUrl;
    }
}
