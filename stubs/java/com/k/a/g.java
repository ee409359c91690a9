// Stands in for Thin Download Manager's RetryError (com.thin.downloadmanager, not served).
package com.k.a;

public class g extends Exception {
    public g() {
        super("Maximum retry exceeded");
    }
}
