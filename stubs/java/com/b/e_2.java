// Stands in for PRDownloader's OnProgressListener (com.downloader, not served).
package com.b;

public interface e_2 {
    void a(j progress);
}
