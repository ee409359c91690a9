// Stands in for PRDownloader's OnPauseListener (com.downloader, not served). Never called here: downloads are not paused.
package com.b;

public interface d_2 {
    void a();
}
