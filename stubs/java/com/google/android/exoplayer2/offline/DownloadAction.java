// Stands in for ExoPlayer 2.8's offline.DownloadAction and its Deserializer (gone from the served 2.14).
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public abstract class DownloadAction {

    public final Uri uri;
    public final boolean isRemoveAction;
    public final byte[] data;

    protected DownloadAction(Uri uri, boolean isRemoveAction, byte[] data) {
        this.uri = uri;
        this.isRemoveAction = isRemoveAction;
        this.data = data;
    }

    /** Deserializer of one action type */
    public static class Deserializer {

        public final String type;

        /**
         * Concrete and reads nothing from a stream; only its type is kept.
         */
        public Deserializer(String type) {
            this.type = type;
        }
    }
}
