package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;

/**
 * Results of enqueueTyped and enqueueBody; errorCode 0 means failure, 1 means no connection.
 */
public interface JsonCallback {
    /**
     * Some screens implement onSuperSuccess instead; the default hands on to it.
     */
    public default void onSuccess(JsonObject result) {
        onSuperSuccess(result);
    }
    public default void onSuperSuccess(JsonObject result) {
    }
    /**
     * Some screens implement onFailure or onJSONError instead; the defaults hand on along that
     * chain.
     */
    public default void onError(String error,String type,int errorCode) {
        onFailure(error, type, errorCode);
    }
    public default void onFailure(String error,String type,int errorCode) {
        onJSONError(error, type, errorCode);
    }
    public default void onJSONError(String error,String type,int errorCode) {
    }
}
