// Stands in for Thin Download Manager's RetryError (com.thin.downloadmanager, not served).
package com.thin.downloadmanager;

public class RetryError extends Exception {
    public RetryError() {
        super("Maximum retry exceeded");
    }
}
