// Stands in for ExoPlayer 2.8's offline.ProgressiveDownloadAction (gone from the served 2.14):
// downloads (or removes) one progressive stream, cached under customCacheKey or else its URI.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public class ProgressiveDownloadAction extends DownloadAction {

    /**
     * Reads nothing from a stream, unlike ExoPlayer's deserializer.
     */
    public static final DownloadAction.Deserializer DESERIALIZER = new DownloadAction.Deserializer("progressive");

    final String customCacheKey;

    public ProgressiveDownloadAction(Uri uri, boolean isRemoveAction, byte[] data, String customCacheKey) {
        super(uri, isRemoveAction, data);
        this.customCacheKey = customCacheKey;
    }
}
