// Stands in for com.http.request's RequestListener (the IME Pay code's HTTP client, not served).
package com.http.request;

public interface RequestListener {
    /** A 2xx answer. */
    void onResponse(RequestResponse response);

    /** Any other HTTP status. */
    void onError(int statusCode);

    /** No answer: the connection failed. */
    void onFailure(String errorMessage);
}
