// Stands in for PRDownloader's OnStartOrResumeListener (com.downloader, not served). Called when a download starts.
package com.b;

public interface f_2 {
    void a();
}
