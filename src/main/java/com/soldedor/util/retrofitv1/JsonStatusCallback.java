/*
 * Receives enqueueWithStatus results; onError also gets the response body, or null.
 */
package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;

public interface JsonStatusCallback {
    public void onSuccess(JsonObject result);
    public void onError(String error, String type, int errorCode, JsonObject responseObject);
}
