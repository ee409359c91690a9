// Stands in for Thin Download Manager's DownloadStatusListenerV1 (com.thin.downloadmanager, not served).
package com.k.a;

public interface f_2 {
    /** onDownloadComplete */
    void a(c_2 request);

    /** onDownloadFailed */
    void a(c_2 request, int errorCode, String errorMessage);

    /** onProgress */
    void a(c_2 request, long totalBytes, long downloadedBytes, int progress);
}
