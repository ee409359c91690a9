// Stands in for ExoPlayer 2.8's upstream.DataSource (also holds DataSource.Factory as h.a_2) (scrambled name; the served 2.14 API differs).
package com.google.android.exoplayer2.k;

public interface h {

    /** DataSource.Factory */
    interface a_2 {
    }
}
