/*
 * Receives the payment outcome that b_2 forwards from the activity's serializable listener.
 */
package com.velvivan.imepaysdk;

/**
 * The merchant's payment callback: response code (100 confirmed, 101 failed), response text,
 * transaction codes, message and amount.
 */
public interface c_2 {

    void a(int responseCode, String response, String txnCode, String imeTxnCode, String message, String amount);
}
