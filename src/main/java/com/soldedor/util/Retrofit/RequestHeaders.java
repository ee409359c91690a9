/*
 * Builds OkHttp interceptors that copy the stored user id and auth code into request headers each
 * time a request runs. Both rebuild the incoming request, set Accept to JSON, add whichever
 * credentials are non-blank after trimming, and pass the new request down the chain. Nothing is
 * cached, so a changed or cleared preference applies to the next request.
 */
package com.soldedor.util.Retrofit;

import android.content.Context;

import com.soldedor.util.SharedPrefs;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Interceptors that add the signed-in user's headers to every request: headerInterceptor for the
 * school backend, tokenInterceptor (a bearer token) for the module backend. Values are read from
 * the preferences at request time, so they follow log in and log out.
 */
public class RequestHeaders {

    public static Interceptor headerInterceptor(final Context context) {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Accept", "application/json");
            String userId = SharedPrefs.getString2(context, "userId", "");
            String authCode = SharedPrefs.getString2(context, "authcode", "");
            // Blank or whitespace-only values add no header, so a signed-out user sends only the
            // Accept header.
            if (userId != null && !userId.trim().isEmpty()) {
                builder.header("Userid", userId.trim());
            }
            if (authCode != null && !authCode.trim().isEmpty()) {
                builder.header("Authcode", authCode.trim());
            }
            return chain.proceed(builder.build());
        };
    }

    public static Interceptor tokenInterceptor(final Context context) {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Accept", "application/json");
            String authCode = SharedPrefs.getString2(context, "authcode", "");
            if (authCode != null && !authCode.trim().isEmpty()) {
                // Example: a stored auth code of " abc " is sent as "Bearer abc".
                builder.header("Authorization", "Bearer " + authCode.trim());
            }
            return chain.proceed(builder.build());
        };
    }
}
