// Stands in for ExoPlayer 2.8's upstream.DataSource and its Factory (the served 2.14 API differs).
package com.google.android.exoplayer2.upstream;

/**
 * Has no open, read or close, and its Factory has no createDataSource.
 */
public interface DataSource {

    interface Factory {
    }
}
