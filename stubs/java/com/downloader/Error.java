// Stands in for PRDownloader's Error (com.downloader, not served): getServerErrorMessage() = message,
// getResponseCode() = HTTP response code (0 when the connection failed).
package com.downloader;

public class Error {
    private final String message;
    private final int responseCode;

    public Error(String message, int responseCode) {
        this.message = message;
        this.responseCode = responseCode;
    }

    public String getServerErrorMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
