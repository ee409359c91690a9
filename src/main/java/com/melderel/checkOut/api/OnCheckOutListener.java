/*
 * Two callbacks through which a checkout reports either its result data or a failed action with a
 * message.
 */
package com.melderel.checkOut.api;

import java.util.HashMap;

/**
 * Outcome of a checkout: the gateway's confirmation data, or the action that failed and why.
 */
public interface OnCheckOutListener {

    void onSuccess(HashMap<String, Object> data);

    void onError(String action, String message);
}
