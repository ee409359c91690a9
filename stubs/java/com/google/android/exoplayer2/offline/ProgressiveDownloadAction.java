// Stands in for ExoPlayer 2.8's offline.ProgressiveDownloadAction (real name, gone from the served
// 2.14); the same action as its scrambled name i.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public class ProgressiveDownloadAction extends i {

    public ProgressiveDownloadAction(Uri uri, boolean isRemoveAction, byte[] data, String customCacheKey) {
        super(uri, isRemoveAction, data, customCacheKey);
    }
}
