// Stands in for PRDownloader's OnDownloadListener (com.downloader, not served): onDownloadComplete() on
// completion, onError(error) on failure.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
