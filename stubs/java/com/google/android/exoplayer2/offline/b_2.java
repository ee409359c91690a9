// Stands in for ExoPlayer 2.8's offline.DownloadAction and its Deserializer (b_2.a_2) (scrambled
// names).
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public abstract class b_2 {

    /** uri */
    public final Uri c;
    /** isRemoveAction */
    public final boolean d;
    /** data */
    public final byte[] e;

    protected b_2(Uri uri, boolean isRemoveAction, byte[] data) {
        c = uri;
        d = isRemoveAction;
        e = data;
    }

    /** Deserializer of one action type */
    public static class a_2 {

        public final String type;

        public a_2(String type) {
            this.type = type;
        }
    }
}
