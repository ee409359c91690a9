// Stands in for Thin Download Manager's DownloadRequest (com.thin.downloadmanager, not served).
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {
    final Uri uri;
    Uri destination;
    /**
     * Null unless set in this stub, so one timeout fails the download at once, whereas the library
     * starts each request with a DefaultRetryPolicy.
     */
    RetryPolicy retryPolicy;
    DownloadStatusListenerV1 listener;
    int id;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destination) {
        this.destination = destination;
        return this;
    }

    /** requests run in the order added */
    public DownloadRequest setPriority(Priority priority) {
        return this;
    }

    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** only a tag in the real library */
    public DownloadRequest setDownloadContext(Object context) {
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) {
        this.listener = listener;
        return this;
    }

    public int getDownloadId() {
        return id;
    }

    public Uri getDestinationURI() {
        return destination;
    }

    public enum Priority {
        HIGH
    }
}
