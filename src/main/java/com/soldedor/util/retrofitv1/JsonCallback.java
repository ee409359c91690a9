package com.soldedor.util.retrofitv1;

import com.google.gson.o;

/**
 * Results of enqueueTyped and enqueueBody; errorCode 0 means failure, 1 means no connection.
 */
public interface JsonCallback {
    public void onSuccess(o result);
    public void onError(String error,String type,int errorCode);
}
