// Stands in for PRDownloader's OnCancelListener (com.downloader, not served). Called when a download is cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
