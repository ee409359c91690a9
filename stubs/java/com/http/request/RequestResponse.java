// Stands in for com.http.request's RequestResponse (the IME Pay code's HTTP client, not served).
package com.http.request;

public class RequestResponse {
    private final String body;

    RequestResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
