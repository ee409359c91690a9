/*
 * Carries the checkout listener; getListener is how MelderelCheckOut finds where to report the
 * result.
 */
package com.melderel.checkOut.api;

/**
 * One checkout: merchant public key, product id, name and url, the amount in paisa, and the
 * listener told of the outcome.
 */
public class Config {

    private final OnCheckOutListener listener;

    public Config(String publicKey, String productId, String productName, String productUrl, long amount,
                  OnCheckOutListener listener) {
        this.listener = listener;
    }

    public OnCheckOutListener getListener() {
        return listener;
    }
}
