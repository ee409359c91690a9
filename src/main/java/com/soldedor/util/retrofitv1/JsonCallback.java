/*
 * Receives results of enqueueTyped and enqueueBody, and of their aliases.
 */
package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;

public interface JsonCallback {
    public void onSuccess(JsonObject result);
    public void onError(String error,String type,int errorCode);
}
