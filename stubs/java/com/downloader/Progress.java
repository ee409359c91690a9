// Stands in for PRDownloader's Progress (com.downloader, not served): currentBytes = bytes so far,
// totalBytes = total bytes (-1 when the server does not say).
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
