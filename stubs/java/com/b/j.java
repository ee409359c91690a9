// Stands in for PRDownloader's Progress (com.downloader, not served): a = bytes so far, b = total
// bytes (-1 when the server does not say).
package com.b;

public class j {
    public long a;
    public long b;

    public j(long currentBytes, long totalBytes) {
        this.a = currentBytes;
        this.b = totalBytes;
    }
}
