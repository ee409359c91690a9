// Stands in for ExoPlayer 2.8's offline.ProgressiveDownloadAction (scrambled name): downloads
// (or removes) one progressive stream, cached under customCacheKey or else its URI.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public class i extends b_2 {

    /** DESERIALIZER */
    public static final b_2.a_2 f = new b_2.a_2("progressive");

    final String customCacheKey;

    public i(Uri uri, boolean isRemoveAction, byte[] data, String customCacheKey) {
        super(uri, isRemoveAction, data);
        this.customCacheKey = customCacheKey;
    }
}
