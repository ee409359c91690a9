// Stands in for PRDownloader's OnCancelListener (com.downloader, not served). Called when a download is cancelled.
package com.b;

public interface b_2 {
    void a();
}
