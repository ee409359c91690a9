// Stands in for PRDownloader's OnDownloadListener (com.downloader, not served): a() on completion,
// a(error) on failure.
package com.b;

public interface c_2 {
    void a();

    void a(a_2 error);
}
