// Stands in for Thin Download Manager's DownloadRequest (com.thin.downloadmanager, not served).
package com.k.a;

import android.content.Context;
import android.net.Uri;

public class c_2 {
    final Uri uri;
    Uri destination;
    h retryPolicy;
    f_2 listener;
    int id;

    public c_2(Uri uri) {
        this.uri = uri;
    }

    /** setDestinationURI */
    public c_2 a(Uri destination) {
        this.destination = destination;
        return this;
    }

    /** setPriority: requests run in the order added */
    public c_2 a(a_2 priority) {
        return this;
    }

    /** setRetryPolicy */
    public c_2 a(h retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** setDownloadContext: only a tag in the real library */
    public c_2 a(Context context) {
        return this;
    }

    /** setStatusListener */
    public c_2 a(f_2 listener) {
        this.listener = listener;
        return this;
    }

    /** getDownloadId */
    public int c() {
        return id;
    }

    /** getDestinationURI */
    public Uri g() {
        return destination;
    }

    /** Priority */
    public enum a_2 {
        HIGH
    }
}
