// Stands in for PRDownloader's OnStartOrResumeListener (com.downloader, not served). Called when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
