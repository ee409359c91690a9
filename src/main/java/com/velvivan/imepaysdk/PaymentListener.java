/*
 * Serializable so an instance can be put in Intent extras and carried to IMEPayActivity with the
 * payment details.
 */
package com.velvivan.imepaysdk;

import java.io.Serializable;

/**
 * Handed to IMEPayActivity in its extras ("Listener"); told once the wallet payment is confirmed.
 */
public interface PaymentListener extends Serializable {

    void onTransactionComplete(int responseCode, String response, String txnCode, String msisdn, String amount,
                               String refId);
}
