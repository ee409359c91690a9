// Stands in for ExoPlayer 2.8's source.smoothstreaming.DefaultSsChunkSource and its Factory (the served 2.14 API differs).
package com.google.android.exoplayer2.source.smoothstreaming;

public class DefaultSsChunkSource {

    public static class Factory {

        /**
         * Ignores the factory.
         */
        public Factory(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }
    }
}
