package com.soldedor.util.retrofitv1;

import com.google.gson.o;

/**
 * Results of enqueueWithStatus; responseObject is null after a failure or without a connection.
 */
public interface JsonStatusCallback {
    public void onSuccess(o result);
    public void onError(String error, String type, int errorCode, o responseObject);
}
