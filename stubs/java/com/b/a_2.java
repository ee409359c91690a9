// Stands in for PRDownloader's Error (com.downloader, not served): a() = message, b() = HTTP
// response code (0 when the connection failed).
package com.b;

public class a_2 {
    private final String message;
    private final int responseCode;

    public a_2(String message, int responseCode) {
        this.message = message;
        this.responseCode = responseCode;
    }

    public String a() {
        return message;
    }

    public int b() {
        return responseCode;
    }
}
