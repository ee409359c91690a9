// Stands in for ExoPlayer 2.8's upstream.FileDataSourceFactory (the served 2.14 API differs).
package com.google.android.exoplayer2.upstream;

/**
 * Offers no createDataSource, so no file is ever opened through it.
 */
public class FileDataSourceFactory implements DataSource.Factory {
}
