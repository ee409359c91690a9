/*
 * Receives enqueueAuth's outcome; both methods get the raw Retrofit response, null on error
 * statuses and failures.
 */
package com.soldedor.util.retrofitv1;

import com.soldedor.auth.UserProfile;
import com.soldedor.util.Retrofit.ApiResponse;

import retrofit2.Response;

public interface AuthResponseCallback {
    public void onSuccess(Response<ApiResponse<UserProfile>> result);
    public void onError(String error,String type,int errorCode,Response<ApiResponse<UserProfile>> response);
}
