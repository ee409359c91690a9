/*
 * Entry point a presenter offers for submitting a payment, and the listener it reports progress
 * and a result to.
 */
package com.velvivan.imepaysdk.presentation.contract;

public interface PaymentView {
    interface PaymentListener extends ProgressView {
        void showResult(String transactionId, String response, int status);
    }

    void submitPayment(String merchantPhone, String merchantPin, String msisdn, String module, String requestAmount, String amount,
                       String refId, String pin, String tokenId);
}
