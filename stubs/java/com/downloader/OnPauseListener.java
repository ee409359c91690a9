// Stands in for PRDownloader's OnPauseListener (com.downloader, not served). Never called here: downloads are not paused.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
